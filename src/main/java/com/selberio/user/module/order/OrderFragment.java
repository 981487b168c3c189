/*
 * Shows a paged, pull-to-refresh list of the user's orders, filtered by a payment-status tab
 * chosen from the fragment's index argument. initView reads the arguments, then builds the
 * adapter, wires the listeners and loads page 1, in that order. Refresh and load-more share the
 * pageIndex counter with the response handlers, which undo the increment when a page fails. Each
 * order row has its own nested list of order items. Buttons on a row either fetch a receipt URL to
 * open or start the progress screen, and tapping an item opens the order detail screen.
 */
package com.selberio.user.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.library.fast.basis.BasisFragment;
import com.aries.library.fast.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.tencent.qcloud.tim.uikit.utils.OrderUtil;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.selberio.entity.common.base.BaseRequestParamsEntity;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.entity.staff.BaseRequestParamsEntity2;
import com.selberio.entity.user.OrderItemObjectEntity;
import com.selberio.entity.user.OrderObjectEntity;
import com.selberio.retrofit.repository.ApiRepository;
import com.selberio.user.R;
import com.selberio.user.activity.OrderDetailActivity;
import com.selberio.user.activity.OrderProgressActivity;
import com.selberio.user.activity.YLAppLication;
import com.selberio.user.enums.OrderTypeEnum;
import com.selberio.user.utils.EmptyUtil;
import com.selberio.user.utils.FastLoadingObserver;
import com.selberio.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderFragment extends BasisFragment {
    @BindView(R.id.smartLayout_rootFastLib)
    SmartRefreshLayout smartLayout_rootFastLib;
    /**
     * Tab selector from the arguments: 1, 2 and 3 pick a payment-status filter, and any other
     * value sends a null filter.
     */
    private int index;
    private String apiToken;
    /**
     * pageIndex is 1-based and is reset to 1 on refresh. pageSize is both the requested length and
     * the threshold that decides whether more pages may exist.
     */
    private long pageIndex = 1, pageSize = 5;

    @BindView(R.id.rv_contentFastLib)
    RecyclerView rv_contentFastLib;
    /**
     * Raw type, built in initAdapter, which must run before initEvent attaches its child-click
     * listener.
     */
    private BaseQuickAdapter mQuickAdapter;
    /**
     * Backing list the adapter was built on, so changes to it show after notifyDataSetChanged. It
     * is cleared only when page 1 arrives and is appended to otherwise.
     */
    private List<OrderObjectEntity> orderEntityList = new ArrayList<>();

    /**
     * Stores index and token in the arguments so initView can read them back after the fragment is
     * recreated.
     */
    public static OrderFragment newInstance(int index, String apiToken) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentIndex", index);
        bundle.putString("apiToken", apiToken);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fast_layout_refresh_recycler;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        index = getArguments().getInt("fragmentIndex");
        apiToken = getArguments().getString("apiToken");

        // The header shows the last refresh time as hours and minutes.
        smartLayout_rootFastLib.setRefreshHeader(new ClassicsHeader(getActivity()).setTimeFormat(new SimpleDateFormat("HH:mm")));
        smartLayout_rootFastLib.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // The order matters: initEvent registers listeners on mQuickAdapter, and initData's
        // callback notifies it, so the adapter must exist first.
        initAdapter();
        initEvent();
        initData();
    }

    /**
     * Requests the page in pageIndex for the current tab and fills orderEntityList. The
     * subscription is disposed when the fragment is destroyed, so callbacks do not touch views
     * after that.
     */
    private void initData() {
        ApiRepository.getInstance()
                .getMyOrderList(BaseRequestParamsEntity.getInstance()
                        .setPage(pageIndex)
                        .setLength(pageSize)
                        .setPaymentStatus(index == 1 ? OrderTypeEnum.ORDER_CART_PROCESSING.getType() :
                                (index == 2 ? OrderTypeEnum.ORDER_PAID.getType() : (index == 3 ? OrderTypeEnum.ORDER_CANCEL.getType() : null))))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseResponseDataEntity<Map<String, List<OrderObjectEntity>>>>(R.string.user_submit_loading) {
                    @Override
                    public void _onNext(BaseResponseDataEntity<Map<String, List<OrderObjectEntity>>> baseResEntity) {
                        // Stops whichever spinner started this request: refresh for page 1,
                        // load-more otherwise.
                        if (pageIndex == 1) {
                            smartLayout_rootFastLib.finishRefresh();
                        } else {
                            smartLayout_rootFastLib.finishLoadMore();
                        }
                        if (baseResEntity == null) {
                            ToastUtil.show("请求错误，请重试！");
                            return;
                        }
                        if (baseResEntity.isSuccess()) {
                            List<OrderObjectEntity> entityList = null;
                            // The response map is expected to hold the rows under "list". A
                            // missing map or a failed lookup leaves entityList null, which the
                            // code below treats as an empty page.
                            try {
                                entityList = baseResEntity.getData().get("list");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A refresh replaces the list instead of appending, so stale orders
                            // are dropped.
                            if (pageIndex == 1) {
                                orderEntityList.clear();
                            }
                            if (entityList == null) {
                                entityList = new ArrayList<>();
                            }
                            // A short page means the end was reached. With pageSize 5, 3 rows
                            // disables load-more, while 5 rows keeps it on so the next pull asks
                            // for page 2.
                            smartLayout_rootFastLib.setEnableLoadMore(entityList.size() >= pageSize);
                            orderEntityList.addAll(entityList);
                            mQuickAdapter.notifyDataSetChanged();
                        } else {
                            // Rolls the counter back so the next load-more asks for the same page
                            // again. Page 1 is left as is.
                            if (pageIndex > 1) pageIndex--;//加载失败的页下次重新加载
                            ToastUtil.show(baseResEntity.getErrMsg());
                        }
                    }

                    // Handles transport errors the same way as the branch above: stop the matching
                    // spinner and roll pageIndex back if this was a load-more.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            ToastUtil.show(e.getMessage());
                        }
                        if (pageIndex == 1) {
                            smartLayout_rootFastLib.finishRefresh();
                        } else {
                            smartLayout_rootFastLib.finishLoadMore();
                            pageIndex--;//加载失败的页下次重新加载
                        }
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }
                });
    }

    private void initEvent() {
        smartLayout_rootFastLib.setEnableRefresh(true);
        // Refresh restarts from page 1, and the success handler then clears the list.
        smartLayout_rootFastLib.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            initData();
        });
        smartLayout_rootFastLib.setEnableLoadMore(true);
        // Advances the page before fetching. The handlers undo this on failure.
        smartLayout_rootFastLib.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            initData();
        });
        // Receives clicks only for the view ids registered with addChildClickViewIds in
        // initAdapter. The position indexes orderEntityList.
        mQuickAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            switch (v.getId()) {
                case R.id.aolf_tv_check_receipt:
                    getOrderInvoice(position);
                    break;
                case R.id.aolf_tv_apply_for_progress:
                    startOrderProgressActivity(position);
                    break;
                default:
                    break;
            }
        });
    }

    private void initAdapter() {
        mQuickAdapter = new BaseQuickAdapter<OrderObjectEntity, BaseViewHolder>(R.layout.adapter_order_list_first, orderEntityList) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, final OrderObjectEntity orderEntity) {
                // Currency code 1 shows a pound sign, and every other value shows a yen sign.
                String currency = orderEntity.getCurrency() == 1 ? "£ " : "¥ ";
                String paymentStatus = orderEntity.getPaymentStatus();
                // The pay button is visible only for the pending-payment label. The
                // detail-function row is visible only for the two completed or paid labels. The
                // status text turns yellow for the pending and cancelled labels and black
                // otherwise.
                baseViewHolder
                        .setGone(R.id.aolf_tv_pay_function, !"待付款".equals(paymentStatus))
                        .setGone(R.id.aolf_ll_order_detail_function, !"交易成功".equals(paymentStatus) && !"已支付".equals(paymentStatus))

                        .setText(R.id.aolf_tv_order_no, EmptyUtil.returnEmptyText(orderEntity.getDisplayOrderNo()))

                        .setText(R.id.aolf_tv_order_status_name, EmptyUtil.returnEmptyText(orderEntity.getStatusName()))
                        .setTextColor(R.id.aolf_tv_order_status_name, ContextCompat.getColor(YLAppLication.getContext(),
                                "待付款".equals(paymentStatus) || "已取消".equals(paymentStatus) ?
                                R.color.order_yellow : R.color.black))

                        .setText(R.id.aolf_tv_total_price, currency + OrderUtil.getInstance().getOrderPrice(orderEntity.getTotalFee()));

                //适配订单项目
                RecyclerView order_product_recyclerView = baseViewHolder.getView(R.id.aolf_rv_product_list);
                // A new item adapter is created every time an order row is bound, backed by that
                // order's own item list.
                BaseQuickAdapter itemAdapter = new BaseQuickAdapter<OrderItemObjectEntity, BaseViewHolder>(R.layout.adapter_order_list_second, orderEntity.getOrderItems()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder baseViewHolder, final OrderItemObjectEntity orderItemEntity) {
                        OrderUtil.getInstance().setOrderImage(getActivity(), orderItemEntity.getImageValueString(), R.drawable.ic_order_default, (ImageView) baseViewHolder.getView(R.id.aols_iv_user_photo));

                        baseViewHolder.setText(R.id.aols_tv_product_name, EmptyUtil.returnEmptyText(orderItemEntity.getProductTitle()))
                                .setText(R.id.aols_tv_entrance_time, "入学时间：" + TimeUtil.getOrderTime(orderItemEntity.getStartDate(), "yyyy年MM月"))

                                .setText(R.id.aols_tv_product_price, OrderUtil.getInstance().getOrderPrice(orderItemEntity.getOrderItemFee()))
                                .setText(R.id.aols_tv_product_count, EmptyUtil.returnOrderNumber(orderItemEntity.getQuantity()))
                                .setText(R.id.aols_tv_product_status, EmptyUtil.returnEmptyText(orderItemEntity.getStatusName()));
                    }
                };
                // Each bound row gets its own layout manager for its nested list.
                order_product_recyclerView.setLayoutManager(new LinearLayoutManager(OrderFragment.this.mContext, RecyclerView.VERTICAL, false));
                order_product_recyclerView.setAdapter(itemAdapter);

                // A tap on any item opens the detail screen for the enclosing order. The item
                // position is not used.
                itemAdapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (orderEntity != null) {
                        //跳转到订单详情界面
                        Long id = orderEntity.getId();
                        // Both the id and a non-empty display order number are required before the
                        // detail screen is started.
                        if (id == null) return;
                        String orderNo = orderEntity.getDisplayOrderNo();
                        if (TextUtils.isEmpty(orderNo)) return;
                        startActivity(new Intent(getActivity(), OrderDetailActivity.class)
                                .putExtra("key_intent_order_detail", orderEntity)
                                .putExtra("intent_code_other_key", orderNo)
                                .putExtra("key_intent_order_id", id));
                    }
                });
            }
        };
        // Without this registration, taps on the receipt and progress buttons never reach the
        // child-click listener set in initEvent.
        mQuickAdapter.addChildClickViewIds(R.id.aolf_tv_check_receipt, R.id.aolf_tv_apply_for_progress);
        rv_contentFastLib.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv_contentFastLib.setAdapter(mQuickAdapter);
        // Shown when orderEntityList is empty.
        mQuickAdapter.setEmptyView(R.layout.view_empty_layout);
    }


    //////////////////////////////////////////////////////////////////////////////////////////////增值业务
    //获取订单收据
    private void getOrderInvoice(int position) {
        if (orderEntityList == null || position < 0) return;
        int size = orderEntityList.size();
        // Guards against stale positions, for example a click that lands after a refresh has
        // shortened the list.
        if (size < 1 || size <= position) return;
        OrderObjectEntity orderObjectEntity = orderEntityList.get(position);
        if (orderObjectEntity == null) return;
        String jumpId = orderObjectEntity.getDisplayOrderNo();
        // Only null is rejected here. startOrderProgressActivity rejects empty strings as well.
        if (jumpId == null) return;
        ApiRepository.getInstance()
                .getOrderInvoice(BaseRequestParamsEntity2.getInstance().setOrderId(jumpId))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseResponseDataEntity<String>>() {
                    @Override
                    public void _onNext(BaseResponseDataEntity<String> baseResEntity) {
                        if (baseResEntity == null) {
                            ToastUtil.show("请求错误，请重试！");
                            return;
                        }
                        if (baseResEntity.isSuccess()) {
                            String value = baseResEntity.getData();
                            // A successful response with no receipt value shows a message instead
                            // of trying to open a PDF.
                            if (!TextUtils.isEmpty(value)) {
                                OrderUtil.getInstance().openOrderPdf(OrderFragment.this.mContext, value);
                            } else {
                                ToastUtil.show("当前订单无收据查看，请重试！");
                            }
                        } else {
                            ToastUtil.show(baseResEntity.getErrMsg());
                        }
                    }

                    // No paging state is involved here, so an error only shows its message.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            ToastUtil.show(e.getMessage());
                        }
                    }
                });
    }

    //进入订单进度界面
    private void startOrderProgressActivity(int position) {
        if (orderEntityList == null || position < 0) return;
        int size = orderEntityList.size();
        if (size < 1 || size <= position) return;
        OrderObjectEntity orderObjectEntity = orderEntityList.get(position);
        if (orderObjectEntity == null) return;
        String jumpId = orderObjectEntity.getDisplayOrderNo();
        // Both the display order number and the id must be present. Otherwise the click is ignored
        // without any message.
        if (TextUtils.isEmpty(jumpId)) return;
        Long id = orderObjectEntity.getId();
        if (id == null) return;
        // The extra keys match those sent to the detail screen, so both screens receive the same
        // three values.
        Intent intent = new Intent(getActivity(), OrderProgressActivity.class);
        intent.putExtra("key_intent_order_id", id);
        intent.putExtra("intent_code_other_key", jumpId);
        intent.putExtra("key_intent_order_detail", orderObjectEntity);
        startActivity(intent);
    }
}
