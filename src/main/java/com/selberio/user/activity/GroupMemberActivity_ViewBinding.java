/*
 * Binds GroupMemberActivity's agm_et_keyword search box and agm_rv_member_list list to views
 * looked up under a root view, and clears both fields again in unbind. The one-argument
 * constructor uses the window's decor view as that root, so the activity's content must already be
 * set when it runs.
 */
package com.selberio.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;
import com.xw.repo.xedittext.XEditText;

public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {
    this.target = target;

    target.agm_et_keyword = Utils.findRequiredViewAsType(source, R.id.agm_et_keyword, "field 'agm_et_keyword'", XEditText.class);
    target.agm_rv_member_list = Utils.findRequiredViewAsType(source, R.id.agm_rv_member_list, "field 'agm_rv_member_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agm_et_keyword = null;
    target.agm_rv_member_list = null;
  }
}
