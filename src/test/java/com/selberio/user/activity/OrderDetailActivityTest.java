/*
 * Walks from the order list into OrderDetailActivity and checks what it shows for a paid order and
 * for a waiting order. The 3000dp-tall configuration lets the RecyclerViews bind their rows
 * without scrolling. settle waits until no dialog is showing, then advances the main looper one
 * second so posted work runs. openFirstOrderOfTab opens the list on a tab, finds the OrderFragment
 * whose "fragmentIndex" argument matches, clicks that fragment's first item, and builds the detail
 * activity from the started intent.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OrderDetailActivityTest extends BackendTest {

    /**
     * Dialogs are shown while data loads, so none showing means the data has arrived; the
     * one-second idle then runs layout and delayed posts.
     */
    private static void settle() {
        TestEnv.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** 在订单列表的某个标签中点第一个订单的第一个项目，打开订单详情。 */
    private static OrderDetailActivity openFirstOrderOfTab(int tab) {
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("fragmentIndex", tab)).setup().get();
        settle();
        RecyclerView list = null;
        // The pager can hold several OrderFragment instances, so the one whose own argument equals
        // the tab is chosen; if none matches, list stays null.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.requireArguments().getInt("fragmentIndex") == tab) {
                list = f.requireView().findViewById(R.id.rv_contentFastLib);
            }
        }
        // Each order row holds a nested list of its items; position 0 in both lists is the first
        // item of the first order.
        RecyclerView items = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.aolf_rv_product_list);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric only records a started activity, so the intent is taken off the shadow,
        // checked, and then launched by hand.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        settle();
        return detail;
    }

    private static String text(OrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void itemOfAPaidOrderOpensItsDetailAndProgress() {
        TestEnv.loginAs("student01");
        OrderDetailActivity detail = openFirstOrderOfTab(2);
        assertEquals("SO202404020005", text(detail, R.id.aolf_tv_order_no));
        assertEquals("服务中", text(detail, R.id.aolf_tv_order_status_name));
        assertEquals("¥ 3500.00", text(detail, R.id.aolf_tv_total_price));
        assertEquals("支付宝", text(detail, R.id.aod_tv_pay_way));
        // Only the date prefix and the minute are pinned; the last digit of the day and the hour
        // may take any digits.
        assertTrue(text(detail, R.id.aod_tv_pay_time), text(detail, R.id.aod_tv_pay_time).matches("2024-04-0\\d \\d\\d:11"));
        // visibleTexts returns one "viewIdName: text" line per visible text view, which is what
        // the contains checks below rely on.
        String items = TestEnv.visibleTexts(detail.findViewById(R.id.aolf_rv_product_list));
        assertTrue(items, items.contains("aols_tv_product_name: Visa application service (Student visa)"));
        assertTrue(items, items.contains("aols_tv_product_count: x1"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.aolf_ll_order_detail_function).getVisibility());

        // The progress button passes the order number on under "intent_code_other_key", the extra
        // the progress screen reads.
        detail.findViewById(R.id.aolf_tv_apply_for_progress).performClick();
        Intent progress = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("SO202404020005", progress.getStringExtra("intent_code_other_key"));
    }

    @Test
    public void waitingOrderShowsYellowStatusAndNoReceipt() {
        TestEnv.loginAs("student01");
        OrderDetailActivity detail = openFirstOrderOfTab(1);
        assertEquals("SO202405060006", text(detail, R.id.aolf_tv_order_no));
        assertEquals("£ 1340.00", text(detail, R.id.aolf_tv_total_price));
        // The waiting order's status is drawn in order_yellow; it offers the pay button and hides
        // the detail-functions row that the paid order shows.
        assertEquals(ContextCompat.getColor(detail, R.color.order_yellow),
                ((TextView) detail.findViewById(R.id.aolf_tv_order_status_name)).getCurrentTextColor());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.aolf_tv_pay_function).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.aolf_ll_order_detail_function).getVisibility());
    }
}
