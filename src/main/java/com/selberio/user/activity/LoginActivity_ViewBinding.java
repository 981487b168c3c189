/*
 * Fills LoginActivity's name and password inputs, confirm button, tv_select_choose image and
 * tv_agress text with views found under a root view, and nulls them all in unbind. The
 * one-argument constructor searches the window's decor view, so it must run after the layout is
 * set; each lookup is required, so a missing id or a view of another type fails construction.
 */
package com.selberio.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.confirm_button = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm_button'", Button.class);
    // Despite its tv prefix this field is looked up as an ImageView, so the layout view with this
    // id must be one.
    target.tv_select_choose = Utils.findRequiredViewAsType(source, R.id.tv_select_choose, "field 'tv_select_choose'", ImageView.class);
    target.tv_agress = Utils.findRequiredViewAsType(source, R.id.tv_agress, "field 'tv_agress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw rather than null them twice.
    this.target = null;

    target.et_name = null;
    target.et_password = null;
    target.confirm_button = null;
    target.tv_select_choose = null;
    target.tv_agress = null;
  }
}
