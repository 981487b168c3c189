/*
 * Wires ten views of a ForgetPassActivity layout, a mix of EditTexts, Buttons, TextViews and
 * LinearLayouts, into the activity's fields by resource id, and nulls them in unbind. The
 * one-argument constructor passes the window's decor view as the search root. Its lookups
 * therefore only succeed once the activity's content view holding these ids has been set. The
 * two-argument form accepts any root view. A binding is single-use: after unbind it holds no
 * target, and a repeated unbind throws.
 */
package com.selberio.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException quoting the description string if its id is
    // not under source. A layout missing any of these ten ids stops construction at that view,
    // leaving the later fields unassigned.
    target.confirm_button = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm_button'", Button.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.account_type = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'account_type'", LinearLayout.class);
    target.check_code = Utils.findRequiredViewAsType(source, R.id.check_code, "field 'check_code'", LinearLayout.class);
    target.country_code = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'country_code'", TextView.class);
    target.ed_phone_number = Utils.findRequiredViewAsType(source, R.id.ed_phone_number, "field 'ed_phone_number'", EditText.class);
    target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    target.bt_verify = Utils.findRequiredViewAsType(source, R.id.bt_verify, "field 'bt_verify'", Button.class);
    target.email_account = Utils.findRequiredViewAsType(source, R.id.email_account, "field 'email_account'", TextView.class);
    target.phone_account = Utils.findRequiredViewAsType(source, R.id.phone_account, "field 'phone_account'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the null check above rejects every later unbind on
    // this instance.
    this.target = null;

    target.confirm_button = null;
    target.et_email = null;
    target.account_type = null;
    target.check_code = null;
    target.country_code = null;
    target.ed_phone_number = null;
    target.et_phone_code = null;
    target.bt_verify = null;
    target.email_account = null;
    target.phone_account = null;
  }
}
