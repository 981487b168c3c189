/*
 * Binds the four views of NewPassActivity's layout (two EditTexts, a TextView and a Button) onto
 * its fields, then clears them again. The constructor looks up each id once under a root view.
 * unbind must follow exactly once, after which the activity no longer references those views.
 */
package com.selberio.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class NewPassActivity_ViewBinding implements Unbinder {
  private NewPassActivity target;

  public NewPassActivity_ViewBinding(NewPassActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public NewPassActivity_ViewBinding(NewPassActivity target, View source) {
    this.target = target;

    target.et_password_1 = Utils.findRequiredViewAsType(source, R.id.et_password_1, "field 'et_password_1'", EditText.class);
    target.et_password_2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'et_password_2'", EditText.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.confirm_button = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm_button'", Button.class);
  }

  @Override
  public void unbind() {
    NewPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password_1 = null;
    target.et_password_2 = null;
    target.tv_forget_password = null;
    target.confirm_button = null;
  }
}
