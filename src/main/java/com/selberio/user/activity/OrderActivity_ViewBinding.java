/*
 * Binds OrderActivity's TabLayout and ViewPager by id, and loads its tab-title string array from
 * the resources of the root view's context. unbind drops the two view references but leaves the
 * array on the activity. A second unbind throws.
 */
package com.selberio.user.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selberio.user.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.ao_tl_tab_type = Utils.findRequiredViewAsType(source, R.id.ao_tl_tab_type, "field 'ao_tl_tab_type'", TabLayout.class);
    target.ao_vp_content = Utils.findRequiredViewAsType(source, R.id.ao_vp_content, "field 'ao_vp_content'", ViewPager.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.array_order_title_type = res.getStringArray(R.array.array_order_title_type);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes the null check above reject any later call.
    this.target = null;

    target.ao_tl_tab_type = null;
    target.ao_vp_content = null;
  }
}
