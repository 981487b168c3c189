/*
 * Shows one order's details. initView reads the order number from the launching Intent and closes
 * the screen at once if it is empty. Otherwise it sets up the item list and the two button
 * handlers. If the Intent also carries an OrderObjectEntity, setDefaultData fills the header
 * straight away; initData then fetches the full OrderStringEntity from the server, and setData
 * overwrites the same header views and refills the item list. Both requests are bound to the
 * DESTROY event, so their results are dropped once the activity is destroyed.
 */
package com.selberio.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.OrderUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.entity.staff.BaseRequestParamsEntity2;
import com.selberio.entity.user.OrderItemStringEntity;
import com.selberio.entity.user.OrderObjectEntity;
import com.selberio.entity.user.OrderStringEntity;
import com.selberio.retrofit.repository.ApiRepository;
import com.selberio.user.R;
import com.selberio.user.utils.EmptyUtil;
import com.selberio.user.utils.FastLoadingObserver;
import com.selberio.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailActivity extends FastTitleActivity {

    @BindView(R.id.aolf_rv_product_list)
    RecyclerView aolf_rv_product_list;

    @BindView(R.id.aolf_tv_order_no)
    TextView aolf_tv_order_no;

    @BindView(R.id.aolf_tv_order_status_name)
    TextView aolf_tv_order_status_name;

    @BindView(R.id.aolf_tv_total_price)
    TextView aolf_tv_total_price;

    @BindView(R.id.aolf_tv_pay_function)
    TextView aolf_tv_pay_function;

    @BindView(R.id.aolf_ll_order_detail_function)
    LinearLayout aolf_ll_order_detail_function;

    @BindView(R.id.aolf_tv_check_receipt)
    TextView aolf_tv_check_receipt;

    @BindView(R.id.aolf_tv_apply_for_progress)
    TextView aolf_tv_apply_for_progress;

    @BindView(R.id.aod_tv_pay_time)
    TextView aod_tv_pay_time;

    @BindView(R.id.aod_tv_pay_way)
    TextView aod_tv_pay_way;

    /**
     * Order id from the Intent, used by every request and passed on to the progress screen.
     */
    private String orderNo;
    /**
     * Backing list handed to mQuickAdapter; setData clears and refills this same instance so the
     * adapter keeps seeing it.
     */
    private List<OrderItemStringEntity> orderItemEntityList = new ArrayList<>();
    /**
     * Set only from a successful server reply; setData assumes it is non-null.
     */
    private OrderStringEntity orderDetail;
    /**
     * Optional order passed in by the caller; it may stay null, and it is forwarded as is to
     * OrderProgressActivity.
     */
    private OrderObjectEntity orderEntity;
    private BaseQuickAdapter mQuickAdapter;


    /**
     * Asks the server for the receipt link of orderNo and opens it as a PDF; a null reply, an
     * empty link or a failed result each end in a toast instead.
     */
    private void getOrderInvoice() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }

        ApiRepository.getInstance().getOrderInvoice(BaseRequestParamsEntity2.getInstance().setOrderId(orderNo))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseResponseDataEntity<String>>() {

                    @Override
                    public void _onNext(BaseResponseDataEntity<String> t) {
                        if (t == null) {
                            ToastUtil.show("请求错误，请重试！");
                        } else if (t.isSuccess()) {
                            String invoiceUrl = t.getData();
                            if (!TextUtils.isEmpty(invoiceUrl)) {
                                OrderUtil.getInstance().openOrderPdf(mContext, invoiceUrl);
                            } else {
                                ToastUtil.show("当前订单无收据查看，请重试！");
                            }
                        } else {
                            // Unlike initData, a failed result here shows the server's own error
                            // text.
                            ToastUtil.show(t.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            ToastUtil.show(e.getMessage());
                        }
                    }

                });
    }

    private void initAdapter() {
        // Each row prefers getImageValueString and falls back to getOrderItemImage when that is
        // empty, e.g. an empty value with an item image "a.png" loads "a.png"; ic_order_default is
        // passed as the default drawable.
        mQuickAdapter = new BaseQuickAdapter<OrderItemStringEntity, BaseViewHolder>(R.layout.adapter_order_list_second, orderItemEntityList) {

            @Override
            protected void convert(BaseViewHolder helper, OrderItemStringEntity item) {
                String orderImageUrl;
                if (TextUtils.isEmpty(item.getImageValueString())) {
                    orderImageUrl = item.getOrderItemImage();
                } else {
                    orderImageUrl = item.getImageValueString();
                }
                OrderUtil.getInstance().setOrderImage(OrderDetailActivity.this, orderImageUrl,
                        R.drawable.ic_order_default, helper.getView(R.id.aols_iv_user_photo));
                helper.setText(R.id.aols_tv_product_name, EmptyUtil.returnEmptyText(item.getProductTitle()))
                        .setText(R.id.aols_tv_entrance_time, "入学时间：" + TimeUtil.getOrderTime(item.getStartDate(), "yyyy年MM月"))
                        .setText(R.id.aols_tv_product_price, OrderUtil.getInstance().getOrderPrice(item.getOrderItemFee()))
                        .setText(R.id.aols_tv_product_count, EmptyUtil.returnOrderNumber(item.getQuantity()))
                        .setText(R.id.aols_tv_product_status, EmptyUtil.returnEmptyText(item.getStatusName()));
            }
        };
        mQuickAdapter.addChildClickViewIds(R.id.aolf_tv_check_receipt, R.id.aolf_tv_apply_for_progress);
        aolf_rv_product_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        aolf_rv_product_list.setAdapter(mQuickAdapter);
        // The empty layout shows while the list has no rows, which covers the time before setData
        // runs and orders without items.
        mQuickAdapter.setEmptyView(R.layout.view_empty_layout);
    }

    /**
     * Fetches the full order while showing the user_submit_loading text; a success with data goes
     * to setData, and a success without data or a failed result both show the same generic toast.
     */
    private void initData() {
        ApiRepository.getInstance().getOrderDetails(BaseRequestParamsEntity2.getInstance().setOrderId(orderNo))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseResponseDataEntity<OrderStringEntity>>(R.string.user_submit_loading) {

                    @Override
                    public void _onNext(BaseResponseDataEntity<OrderStringEntity> t) {
                        if (t == null) {
                            ToastUtil.show("请求错误，请重试！");
                        } else if (t.isSuccess()) {
                            orderDetail = t.getData();
                            if (orderDetail != null) {
                                setData();
                            } else {
                                ToastUtil.show("数据请求失败，请重试！");
                            }
                        } else {
                            ToastUtil.show("数据请求失败，请重试！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the throwable's message is shown if
                        // there is one.
                        super.onError(e);
                        if (e != null) {
                            ToastUtil.show(e.getMessage());
                        }
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }
                });
    }

    /**
     * Both buttons depend on orderNo, which initView has already checked for emptiness.
     */
    private void initEvent() {
        aolf_tv_check_receipt.setOnClickListener(v -> getOrderInvoice());
        aolf_tv_apply_for_progress.setOnClickListener(v -> startOrderProgressActivity());
    }

    /**
     * The payment status string chooses what shows: "交易成功" or "已支付" reveals the receipt and
     * progress row, "待付款" reveals the pay button, and "已取消" or "待付款" turns the status text yellow.
     * For example, "已支付" gives the row visible, the pay button gone and black text.
     */
    private void setData() {
        String status = orderDetail.getPaymentStatus();
        aolf_tv_order_no.setText(EmptyUtil.returnEmptyText(orderDetail.getDisplayOrderNo()));
        aolf_tv_order_status_name.setText(EmptyUtil.returnEmptyText(orderDetail.getStatusName()));
        // A currency value of 1 gives the "£ " prefix; any other value gives "¥ ", placed before
        // the formatted total.
        String currencyName = orderDetail.getCurrency() == 1 ? "£ " : "¥ ";
        aolf_tv_total_price.setText(currencyName + OrderUtil.getInstance().getOrderPrice(orderDetail.getTotalFee()));
        aolf_ll_order_detail_function.setVisibility("交易成功".equals(status) || "已支付".equals(status) ? View.VISIBLE : View.GONE);
        aolf_tv_pay_function.setVisibility("待付款".equals(status) ? View.VISIBLE : View.GONE);
        aod_tv_pay_way.setText(EmptyUtil.returnEmptyText(orderDetail.getPaymentMethodsText()));
        aod_tv_pay_time.setText(orderDetail.getCreated_at_local());
        aolf_tv_order_status_name.setTextColor(ContextCompat.getColor(YLAppLication.getContext(),
                "已取消".equals(status) || "待付款".equals(status) ? R.color.order_yellow : R.color.black));
        orderItemEntityList.clear();
        // The items are copied into the adapter's list rather than swapping the list, so the
        // adapter needs an explicit refresh.
        orderItemEntityList.addAll(orderDetail.getOrderItems());
        mQuickAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the same header rules as setData to the Intent's entity, so the screen is filled
     * before the network reply; it leaves the item list untouched.
     */
    private void setDefaultData() {
        String status = orderEntity.getPaymentStatus();
        aolf_tv_order_no.setText(EmptyUtil.returnEmptyText(orderEntity.getDisplayOrderNo()));
        aolf_tv_order_status_name.setText(EmptyUtil.returnEmptyText(orderEntity.getStatusName()));
        String currencyName = orderEntity.getCurrency() == 1 ? "£ " : "¥ ";
        aolf_tv_total_price.setText(currencyName + OrderUtil.getInstance().getOrderPrice(orderEntity.getTotalFee()));
        aolf_ll_order_detail_function.setVisibility("交易成功".equals(status) || "已支付".equals(status) ? View.VISIBLE : View.GONE);
        aolf_tv_pay_function.setVisibility("待付款".equals(status) ? View.VISIBLE : View.GONE);
        aod_tv_pay_way.setText(EmptyUtil.returnEmptyText(orderEntity.getPaymentMethodsText()));
        aod_tv_pay_time.setText(orderEntity.getCreated_at_local());
        aolf_tv_order_status_name.setTextColor(ContextCompat.getColor(YLAppLication.getContext(),
                "已取消".equals(status) || "待付款".equals(status) ? R.color.order_yellow : R.color.black));
    }

    /**
     * Returns silently on an empty order number; orderEntity goes along even when it is null.
     */
    private void startOrderProgressActivity() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        startActivity(new Intent(this, OrderProgressActivity.class)
                .putExtra("intent_code_other_key", orderNo).putExtra("key_intent_order_detail", orderEntity));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The same key is used when launching OrderProgressActivity.
        orderNo = getIntent().getStringExtra("intent_code_other_key");
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.show("获取订单号为空，请重试！");
            finish();
            return;
        }
        // The adapter must exist before initData, because setData calls notifyDataSetChanged on
        // mQuickAdapter.
        initAdapter();
        initEvent();
        // getExtras is non-null here because the order number extra was just found in it.
        orderEntity = (OrderObjectEntity) getIntent().getExtras().get("key_intent_order_detail");
        if (orderEntity != null) {
            setDefaultData();
        }
        // The server is queried even when the Intent already supplied an entity, and its reply
        // replaces the header values.
        initData();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // The screen name goes in the left text slot and the main title is cleared.
        titleBar.setLeftText("订单详情").setTitleMainText(null);
    }

}
