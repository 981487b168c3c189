/*
 * Tests OrderProgressActivity: one row per order item, each with a list of application steps, and
 * a toggle that expands or collapses the steps. The main test starts from the paid tab of
 * OrderActivity, clicks the progress button on the second order, builds the started screen, then
 * expands and collapses the first row. After each click it rebinds and re-reads the row. The
 * second test covers an unknown order number, a null order number and a missing token. settle and
 * the tall screen play the same role as in the detail test.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.library.fast.util.SPUtil;
import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.user.module.order.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OrderProgressActivityTest extends BackendTest {

    private static void settle() {
        TestEnv.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Opens the screen with the given order number, or with null, under "intent_code_other_key"
     * and waits for loading to end.
     */
    private static OrderProgressActivity open(String orderNo) {
        OrderProgressActivity activity = Robolectric.buildActivity(OrderProgressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderProgressActivity.class)
                        .putExtra("intent_code_other_key", orderNo)).setup().get();
        settle();
        return activity;
    }

    @Test
    public void progressButtonOfAnOrderShowsEachItemsProgressOpenAndClose() {
        TestEnv.loginAs("student01");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("fragmentIndex", 2)).setup().get();
        settle();
        RecyclerView list = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.requireArguments().getInt("fragmentIndex") == 2) {
                list = f.requireView().findViewById(R.id.rv_contentFastLib);
            }
        }
        // 第二个已支付订单 SO202402140002：两个项目
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.aolf_tv_apply_for_progress).performClick();
        // The order's progress button starts this screen with the order number under
        // "intent_code_other_key"; the intent is then built by hand.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals("SO202402140002", intent.getStringExtra("intent_code_other_key"));
        OrderProgressActivity activity = Robolectric.buildActivity(OrderProgressActivity.class, intent).setup().get();
        settle();

        RecyclerView rows = activity.findViewById(R.id.aopn_rv_content_list);
        // Both rows have to be bound at once, which the 3000dp screen height allows.
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        RecyclerView steps = first.findViewById(R.id.aopf_rv_application_list);
        TextView openClose = first.findViewById(R.id.aogf_tv_open_and_close);
        // Collapsed, the first item shows the expand label and only one step; its price is shown
        // without a currency sign.
        assertEquals("点击展开", openClose.getText().toString());
        assertEquals("1200.00", ((TextView) first.findViewById(R.id.aopf_tv_product_price)).getText().toString());
        assertEquals(1, steps.getAdapter().getItemCount());
        assertTrue(TestEnv.visibleTexts(steps).contains("aops_tv_application_title: 申请已递交，等待学校审核"));
        // The second item's toggle is hidden, so only the first item is exercised below.
        assertEquals(View.GONE, second.findViewById(R.id.aogf_tv_open_and_close).getVisibility());

        // The click rebinds the row, so the view holder and its views are looked up again after
        // idling instead of keeping the old references.
        openClose.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first = rows.findViewHolderForAdapterPosition(0).itemView;
        steps = first.findViewById(R.id.aopf_rv_application_list);
        assertEquals("点击关闭", ((TextView) first.findViewById(R.id.aogf_tv_open_and_close)).getText().toString());
        // Expanded, the first item lists two steps, and the step content keeps its line break
        // between documents.
        assertEquals(2, steps.getAdapter().getItemCount());
        String texts = TestEnv.visibleTexts(steps);
        assertTrue(texts, texts.contains("aops_tv_application_title: 请上传本科成绩单和推荐信"));
        assertTrue(texts, texts.contains("aops_tv_application_content: 本科成绩单（中英文）\n推荐信两封"));

        // A second click collapses the row back to one step and the expand label.
        first.findViewById(R.id.aogf_tv_open_and_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("点击展开", ((TextView) first.findViewById(R.id.aogf_tv_open_and_close)).getText().toString());
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.aopf_rv_application_list)).getAdapter().getItemCount());
    }

    @Test
    public void refusesWithoutTokenOrOrderNumberAndShowsEmptyTextForUnknownOrder() {
        TestEnv.loginAs("student01");
        // For an unknown order the request fails with a "request failed, retry" toast, and the
        // list shows its "no progress yet" empty text.
        OrderProgressActivity unknown = open("SO000");
        assertEquals("数据请求失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(TestEnv.visibleTexts(unknown.findViewById(R.id.aopn_rv_content_list)).contains("vel_tv_empty: 暂无申请进度"));

        // With no order number, the screen finishes during setup and toasts the missing-order-id
        // string.
        OrderProgressActivity noOrder = open(null);
        assertTrue(noOrder.isFinishing());
        assertEquals(noOrder.getString(R.string.order_intent_order_id_is_missing), ShadowToast.getTextOfLatestToast());

        // The token is cleared last because it changes stored state; with a valid order number,
        // the token check alone makes the screen finish.
        SPUtil.put(RuntimeEnvironment.getApplication(), "apiToken", "");
        OrderProgressActivity noToken = open("SO202402140002");
        assertTrue(noToken.isFinishing());
        assertEquals(noToken.getString(R.string.token_is_missing), ShadowToast.getTextOfLatestToast());
    }
}
