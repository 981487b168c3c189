/*
 * Binds three views from a FindGroupActivity layout into the activity's fields and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root view. Each view is looked up by resource id and cast to the field's
 * type. unbind nulls the fields and can run only once.
 */
package com.selberio.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.component.GridViewInScrollView;
import com.selberio.user.R;

public class FindGroupActivity_ViewBinding implements Unbinder {
  private FindGroupActivity target;

  public FindGroupActivity_ViewBinding(FindGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindGroupActivity_ViewBinding(FindGroupActivity target, View source) {
    this.target = target;

    target.group_members = Utils.findRequiredViewAsType(source, R.id.group_members, "field 'group_members'", GridViewInScrollView.class);
    target.afg_tv_report_complaints = Utils.findRequiredViewAsType(source, R.id.afg_tv_report_complaints, "field 'afg_tv_report_complaints'", TextView.class);
    target.safg_tv_member_total = Utils.findRequiredViewAsType(source, R.id.safg_tv_member_total, "field 'safg_tv_member_total'", TextView.class);
  }

  @Override
  public void unbind() {
    FindGroupActivity target = this.target;
    // A null target here means unbind already ran, so a second call fails loudly instead of
    // silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields is what makes any later unbind call trip the
    // check above.
    this.target = null;

    target.group_members = null;
    target.afg_tv_report_complaints = null;
    target.safg_tv_member_total = null;
  }
}
