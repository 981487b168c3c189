/*
 * Tests the order screen's tabbed lists. It covers paging in fives with load more and refresh, and
 * retrying a page that failed while the backend was down. It checks each tab's status filter with
 * the row's buttons and status colour, the empty view for a user with no matching orders, and
 * opening a paid order's invoice PDF. settle() is the synchronization point between steps: it
 * waits until no dialog is showing, then advances the main looper two seconds.
 */
package com.selberio.user.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.aries.library.fast.util.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selberio.entity.user.OrderObjectEntity;
import com.selberio.filelibrary.activity.DisplayPdfActivity;
import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.user.activity.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The very tall screen qualifier lets RecyclerView lay out every row, so
 * findViewHolderForAdapterPosition finds holders for the rows these tests read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OrderFragmentTest extends BackendTest {

    /** 像"我的"页那样打开某个订单标签，等列表加载完。 */
    private static OrderActivity openTab(int index) {
        // The tab is chosen through the same fragmentIndex extra the "mine" page sends.
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("fragmentIndex", index)).setup().get();
        settle();
        return activity;
    }

    /** 等请求结束（加载框关闭），再让界面与动画走完。 */
    private static void settle() {
        TestEnv.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Advancing the paused main looper's clock by two seconds runs delayed posts such as
        // refresh-finish animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static View page(OrderActivity activity, int index) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // One OrderFragment exists per tab at the same time, so each is told apart by its
            // fragmentIndex argument; requireArguments throws for a fragment created without
            // arguments.
            if (f instanceof OrderFragment && f.requireArguments().getInt("fragmentIndex") == index) {
                return f.requireView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static RecyclerView list(OrderActivity activity, int index) {
        return page(activity, index).findViewById(R.id.rv_contentFastLib);
    }

    @SuppressWarnings("unchecked")
    private static List<String> orderNos(RecyclerView list) {
        List<String> nos = new ArrayList<>();
        // Reads the adapter's data rather than views, so rows that are off screen still count; the
        // cast assumes the list uses a BaseQuickAdapter of order entities.
        for (OrderObjectEntity o : ((BaseQuickAdapter<OrderObjectEntity, ?>) list.getAdapter()).getData()) {
            nos.add(o.getDisplayOrderNo());
        }
        return nos;
    }

    private static View row(RecyclerView list, int position) {
        // The holder is null for a position that is not laid out, and the dereference then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void allOrdersComeFiveAPageWithLoadMoreAndRefresh() {
        TestEnv.loginAs("student01");
        OrderActivity activity = openTab(0);
        RecyclerView list = list(activity, 0);
        SmartRefreshLayout refresh = page(activity, 0).findViewById(R.id.smartLayout_rootFastLib);
        // The first page holds five orders, newest first.
        assertEquals(List.of("SO202405200007", "SO202405060006", "SO202404020005", "SO202403120004", "SO202403010003"),
                orderNos(list));
        String first = TestEnv.visibleTexts(row(list, 0));
        assertTrue(first, first.contains("aolf_tv_order_no: SO202405200007"));
        assertTrue(first, first.contains("aolf_tv_total_price: ¥ "));
        assertTrue(first, first.contains("aols_tv_product_name: "));

        // Loading more appends the remaining two, giving seven in total.
        refresh.autoLoadMore();
        settle();
        assertEquals(7, orderNos(list).size());
        assertEquals("SO202401080001", orderNos(list).get(6));
        // autoLoadMore returns false once the layout no longer accepts a load-more, here after the
        // last page.
        assertFalse(refresh.autoLoadMore());

        // Refresh replaces the list with the first page and makes load more possible again.
        refresh.autoRefresh();
        settle();
        assertEquals(5, orderNos(list).size());
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void loadMoreThatFailedLoadsTheSamePageAgain() {
        TestEnv.loginAs("student01");
        OrderActivity activity = openTab(0);
        RecyclerView list = list(activity, 0);
        SmartRefreshLayout refresh = page(activity, 0).findViewById(R.id.smartLayout_rootFastLib);
        // 网络断开时加载更多失败；恢复后再加载，得到的是同一页
        int port = URI.create(TestEnv.backend.baseUrl()).getPort();
        TestEnv.backend.stop();
        refresh.autoLoadMore();
        settle();
        // The failed request leaves the five loaded rows untouched.
        assertEquals(5, orderNos(list).size());
        TestEnv.backend.start(port);
        refresh.autoLoadMore();
        settle();
        // Seven rows after the retry show the page was neither skipped nor appended twice.
        assertEquals(7, orderNos(list).size());
    }

    @Test
    public void eachTabShowsItsPaymentStatusWithItsButtons() {
        TestEnv.loginAs("student01");
        OrderActivity activity = openTab(1);
        // Tab 1 holds unpaid orders, tab 2 paid ones and tab 3 cancelled ones; the other tabs can
        // be read because all tab fragments were created with the activity.
        assertEquals(List.of("SO202405060006", "SO202403010003"), orderNos(list(activity, 1)));
        assertEquals(List.of("SO202404020005", "SO202402140002", "SO202401080001"), orderNos(list(activity, 2)));
        assertEquals(List.of("SO202405200007", "SO202403120004"), orderNos(list(activity, 3)));

        View unpaid = row(list(activity, 1), 0);
        // Only unpaid rows show the pay button, and only paid rows show the detail buttons;
        // cancelled rows show neither.
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.aolf_tv_pay_function).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.aolf_ll_order_detail_function).getVisibility());
        assertEquals(ContextCompat.getColor(activity, R.color.order_yellow),
                ((TextView) unpaid.findViewById(R.id.aolf_tv_order_status_name)).getCurrentTextColor());
        View paid = row(list(activity, 2), 0);
        assertEquals(View.GONE, paid.findViewById(R.id.aolf_tv_pay_function).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.aolf_ll_order_detail_function).getVisibility());
        assertEquals(ContextCompat.getColor(activity, R.color.black),
                ((TextView) paid.findViewById(R.id.aolf_tv_order_status_name)).getCurrentTextColor());
        View cancelled = row(list(activity, 3), 0);
        assertEquals(View.GONE, cancelled.findViewById(R.id.aolf_tv_pay_function).getVisibility());
        assertEquals(View.GONE, cancelled.findViewById(R.id.aolf_ll_order_detail_function).getVisibility());

        // 没有已取消订单的用户：空视图
        SPUtil.put(RuntimeEnvironment.getApplication(), "apiToken", TestEnv.backend.loginToken("parent01"));
        OrderActivity other = openTab(3);
        assertTrue(orderNos(list(other, 3)).isEmpty());
        assertTrue(TestEnv.visibleTexts(list(other, 3)).contains("vel_tv_empty: 暂无数据"));
    }

    @Test
    public void receiptOfAPaidOrderOpensItsInvoicePdf() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard"); // 设备上总有的外部存储（查询"所有文件访问"权限要用）
        TestEnv.loginAs("student01");
        OrderActivity activity = openTab(2);
        row(list(activity, 2), 0).findViewById(R.id.aolf_tv_check_receipt).performClick();
        TestEnv.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayPdfActivity.class.getName(), started.getComponent().getClassName());
        // The path extra names a local file that already exists when the viewer is started.
        File pdf = new File(started.getStringExtra("path"));
        assertEquals("invoice_SO202404020005.pdf", pdf.getName());
        // ISO-8859-1 maps every byte to one character, so the header check works on binary data.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // The viewer is started with the same intent, to check it shows the file's name.
        DisplayPdfActivity display = Robolectric.buildActivity(DisplayPdfActivity.class, started).setup().get();
        assertTrue(TestEnv.visibleTexts(display.findViewById(R.id.file_display_container)).contains("invoice_SO202404020005.pdf"));
    }
}
