/*
 * Binds OrderDetailActivity's order-detail views by id onto its fields: a RecyclerView for the
 * product list, a LinearLayout and eight TextViews. The constructor must run once the layout is
 * attached. unbind nulls all ten fields so the activity stops referencing the view tree, and it
 * may be called only once.
 */
package com.selberio.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the root of the whole activity window, so any id in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field from the quoted description when the id
    // is absent from the layout or the view has another type. A layout change therefore shows up
    // here at bind time.
    target.aolf_rv_product_list = Utils.findRequiredViewAsType(source, R.id.aolf_rv_product_list, "field 'aolf_rv_product_list'", RecyclerView.class);
    target.aolf_tv_order_no = Utils.findRequiredViewAsType(source, R.id.aolf_tv_order_no, "field 'aolf_tv_order_no'", TextView.class);
    target.aolf_tv_order_status_name = Utils.findRequiredViewAsType(source, R.id.aolf_tv_order_status_name, "field 'aolf_tv_order_status_name'", TextView.class);
    target.aolf_tv_total_price = Utils.findRequiredViewAsType(source, R.id.aolf_tv_total_price, "field 'aolf_tv_total_price'", TextView.class);
    target.aolf_tv_pay_function = Utils.findRequiredViewAsType(source, R.id.aolf_tv_pay_function, "field 'aolf_tv_pay_function'", TextView.class);
    target.aolf_ll_order_detail_function = Utils.findRequiredViewAsType(source, R.id.aolf_ll_order_detail_function, "field 'aolf_ll_order_detail_function'", LinearLayout.class);
    target.aolf_tv_check_receipt = Utils.findRequiredViewAsType(source, R.id.aolf_tv_check_receipt, "field 'aolf_tv_check_receipt'", TextView.class);
    target.aolf_tv_apply_for_progress = Utils.findRequiredViewAsType(source, R.id.aolf_tv_apply_for_progress, "field 'aolf_tv_apply_for_progress'", TextView.class);
    target.aod_tv_pay_time = Utils.findRequiredViewAsType(source, R.id.aod_tv_pay_time, "field 'aod_tv_pay_time'", TextView.class);
    target.aod_tv_pay_way = Utils.findRequiredViewAsType(source, R.id.aod_tv_pay_way, "field 'aod_tv_pay_way'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared before the views; a null here means unbind
    // already ran.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aolf_rv_product_list = null;
    target.aolf_tv_order_no = null;
    target.aolf_tv_order_status_name = null;
    target.aolf_tv_total_price = null;
    target.aolf_tv_pay_function = null;
    target.aolf_ll_order_detail_function = null;
    target.aolf_tv_check_receipt = null;
    target.aolf_tv_apply_for_progress = null;
    target.aod_tv_pay_time = null;
    target.aod_tv_pay_way = null;
  }
}
