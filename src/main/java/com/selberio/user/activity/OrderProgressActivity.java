/*
 * Shows the application progress of every item in one order as a list of items, each with its own
 * list of steps. initView first needs a saved token and an order number from the intent, and it
 * closes the screen if either is empty. It then builds the outer adapter, wires the expand and
 * collapse tap, and requests the order. The response refills orderItemEntityList in place, and the
 * outer adapter shows that list. Each outer row builds its own step adapter over either the full
 * or the short status list, chosen by the item's open flag, so flipping the flag and refreshing
 * switches what the row shows.
 */
package com.selberio.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.SPUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.OrderUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.entity.staff.BaseRequestParamsEntity2;
import com.selberio.entity.user.ApplicationStatusEntity;
import com.selberio.entity.user.OrderItemStringEntity;
import com.selberio.entity.user.OrderStringEntity;
import com.selberio.retrofit.repository.ApiRepository;
import com.selberio.user.R;
import com.selberio.user.utils.EmptyUtil;
import com.selberio.user.utils.FastLoadingObserver;
import com.selberio.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderProgressActivity extends FastTitleActivity {
    @BindView(R.id.aopn_rv_content_list)
    RecyclerView aopn_rv_content_list;
    /**
     * Created in initAdapter, so it must exist before initEvent sets its listener and before a
     * response reaches setData.
     */
    private BaseQuickAdapter adapter;
    private String apiToken;
    private String orderNo;

    /**
     * One list object shared with the outer adapter and read by the click handler; it is changed
     * in place rather than replaced, so the adapter keeps showing the current contents.
     */
    private List<OrderItemStringEntity> orderItemEntityList = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_progress_new;
    }

    @Override
    public void initView(Bundle bundle) {
        // The empty-string default makes a missing key and a stored empty value take the same
        // early exit.
        apiToken = (String) SPUtil.get(YLAppLication.getContext(), "apiToken", "");
        if (TextUtils.isEmpty(apiToken)) {
            ToastUtil.show(R.string.token_is_missing);
            finish();
            return;
        }
        // Sent as the order id in the progress request in initData.
        orderNo = getIntent().getStringExtra("intent_code_other_key");
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.show(R.string.order_intent_order_id_is_missing);
            finish();
            return;
        }
        // The order matters: the adapter must exist before initEvent attaches its child-click
        // listener and before the request can return and call notifyDataSetChanged.
        initWidget();
        initAdapter();
        initEvent();
        initData();
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setLeftText(getResources().getString(R.string.order_progress))
                .setTitleMainText(null);
    }

    private void initWidget() {

    }

    /**
     * Builds the outer adapter and registers the open/close label as a child-click view, which is
     * what lets the listener in initEvent receive taps on it.
     */
    private void initAdapter() {
        (adapter = new BaseQuickAdapter<OrderItemStringEntity, BaseViewHolder>(R.layout.adapter_order_progress_first, orderItemEntityList) {
            @Override
            protected void convert(BaseViewHolder helper, OrderItemStringEntity item) {
                OrderUtil.getInstance().setOrderImage(OrderProgressActivity.this, item.getOrderItemImage(), R.drawable.ic_order_default, helper.getView(R.id.aopf_iv_user_photo));
                RecyclerView aopf_rv_application_list = helper.getView(R.id.aopf_rv_application_list);
                List<ApplicationStatusEntity> applicationStatusEntities = item.getApplicationStatus();
                boolean isOpen = item.isOpen();
                // An open item shows every status step, and a closed item shows only the short
                // list from getApplicationStatusSimple.
                List<ApplicationStatusEntity> secondList = isOpen ? applicationStatusEntities : item.getApplicationStatusSimple();
                // The open/close label is hidden when the full list is null or has fewer than 2
                // steps, since a single step has nothing to expand; its text names the action the
                // next tap will take.
                helper.setText(R.id.aopf_tv_product_name, EmptyUtil.returnEmptyText(item.getProductTitle()))
                        .setText(R.id.aopf_tv_entrance_time, "入学时间：" + TimeUtil.getOrderTime(item.getStartDate(), "yyyy年MM月"))
                        .setText(R.id.aopf_tv_product_price, OrderUtil.getInstance().getOrderPrice(item.getOrderItemFee()))
                        .setText(R.id.aopf_tv_product_count, EmptyUtil.returnOrderNumber(item.getQuantity()))
                        .setGone(R.id.aogf_tv_open_and_close, applicationStatusEntities == null || applicationStatusEntities.size() < 2)
                        .setText(R.id.aogf_tv_open_and_close, isOpen ? "点击关闭" : "点击展开");

                // A new step adapter is created every time a row binds, so a toggle rebuilds the
                // step list from secondList rather than updating an old one.
                BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<ApplicationStatusEntity, BaseViewHolder>(R.layout.adapter_order_progress_second, secondList) {
                    @Override
                    protected void convert(BaseViewHolder helper, ApplicationStatusEntity item) {
                        // Used to find the last step; when secondList is null, size is 0 and the
                        // target index -1 never matches a position.
                        int size = secondList != null ? secondList.size() : 0;
                        String demandText = item.getDemandText();//当前申请步骤需要完成的内容
                        // The last step is checked first and gets a yellow title and a yellow dot,
                        // the first step gets a solid black dot, and the rest get hollow black
                        // dots. For example, with 3 steps, position 0 is solid, 1 is hollow and 2
                        // is yellow; with 1 step, position 0 is yellow.
                        helper.setText(R.id.aops_tv_application_title, EmptyUtil.returnEmptyText(item.getRemark()))
                                .setTextColor(R.id.aops_tv_application_title, ContextCompat.getColor(YLAppLication.getContext(), helper.getLayoutPosition() == size - 1 ? R.color.order_yellow : R.color.black))
                                .setBackgroundResource(R.id.aops_iv_circular_indicator, helper.getLayoutPosition() == size - 1 ? R.drawable.shape_order_dot_yellow : (helper.getLayoutPosition() == 0 ? R.drawable.shape_order_dot_black : R.drawable.shape_order_dot_black_hollow))
                                .setText(R.id.aops_tv_application_content, demandText)
                                .setGone(R.id.aops_tv_application_content, TextUtils.isEmpty(demandText))
                                .setText(R.id.aops_tv_application_time, item.getUpdatedLocal());
                    }
                };
                aopf_rv_application_list.setLayoutManager(new LinearLayoutManager(OrderProgressActivity.this.mContext, LinearLayoutManager.VERTICAL, false));
                aopf_rv_application_list.setAdapter(baseQuickAdapter);
            }
        }).addChildClickViewIds(R.id.aogf_tv_open_and_close);

        //初始化RecyclerView
        aopn_rv_content_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        aopn_rv_content_list.setAdapter(adapter);

        // Shown in place of the rows while orderItemEntityList is empty, including before the
        // response arrives and when it returns no items.
        View emptyView = View.inflate(this, R.layout.view_empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.vel_tv_empty)).setText("暂无申请进度");
        adapter.setEmptyView(emptyView);
    }

    private void initEvent() {
        // The position indexes orderItemEntityList directly. The full refresh rebinds the tapped
        // row, so convert picks the other status list and the other label text.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            OrderItemStringEntity orderItemEntity = orderItemEntityList.get(position);
            orderItemEntity.setOpen(!orderItemEntity.isOpen());
            adapter.notifyDataSetChanged();
        });
    }

    private void initData() {
        // Bound to the DESTROY event so the subscription is dropped once the screen is destroyed,
        // and callbacks never reach a dead activity.
        ApiRepository.getInstance().getOrderProcess(BaseRequestParamsEntity2.getInstance().setOrderId(orderNo))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseResponseDataEntity<OrderStringEntity>>(R.string.user_submit_loading) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The superclass handles the error first; the message toast is shown only
                        // when an exception object is present.
                        if (e != null) {
                            ToastUtil.show(e.getMessage());
                        }
                    }

                    @Override
                    public void _onNext(BaseResponseDataEntity<OrderStringEntity> t) {
                        // Only a successful response with non-null data changes the list. A null
                        // response and a failed or empty one show different toasts and leave the
                        // current rows as they are.
                        if (t == null) {
                            ToastUtil.show("请求错误，请重试！");
                            return;
                        }
                        if (t.isSuccess()) {
                            OrderStringEntity data = t.getData();
                            if (data != null) {
                                setData(data.getOrderItems());
                                return;
                            }
                        }
                        ToastUtil.show("数据请求失败，请重试！");
                    }
                });
    }

    /**
     * 设置数据
     */
    private void setData(List<OrderItemStringEntity> orderItemList) {
        // Clearing and then adding keeps the same list object the adapter was given, and the
        // refresh redraws every row from the new contents.
        orderItemEntityList.clear();
        orderItemEntityList.addAll(orderItemList);
        adapter.notifyDataSetChanged();
    }
}
