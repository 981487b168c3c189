/*
 * Binds the activity_forget_pass layout, the largest binding here, with eleven child views under a
 * ConstraintLayout root. The children are two LinearLayouts, two Buttons, four TextViews counting
 * countryCode, emailAccount and phoneAccount, three EditTexts and a view typed as View. inflate
 * creates the tree and passes it to bind. bind resolves the children by ID in alphabetical order
 * of their IDs and throws at the first one missing. A constructed instance therefore holds all
 * eleven views.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class ActivityForgetPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountType;

  @NonNull
  public final Button btVerify;

  @NonNull
  public final LinearLayout checkCode;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText edPhoneNumber;

  @NonNull
  public final TextView emailAccount;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final TextView phoneAccount;

  /**
   * Typed as View, so any widget under R.id.title_bar satisfies the lookup.
   */
  @NonNull
  public final View titleBar;

  private ActivityForgetPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountType, @NonNull Button btVerify, @NonNull LinearLayout checkCode,
      @NonNull Button confirmButton, @NonNull TextView countryCode,
      @NonNull EditText edPhoneNumber, @NonNull TextView emailAccount, @NonNull EditText etEmail,
      @NonNull EditText etPhoneCode, @NonNull TextView phoneAccount, @NonNull View titleBar) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.btVerify = btVerify;
    this.checkCode = checkCode;
    this.confirmButton = confirmButton;
    this.countryCode = countryCode;
    this.edPhoneNumber = edPhoneNumber;
    this.emailAccount = emailAccount;
    this.etEmail = etEmail;
    this.etPhoneCode = etPhoneCode;
    this.phoneAccount = phoneAccount;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params shape the inflated root, but attachment is left to the addView
    // below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups share the single id variable. Each assignment happens just before its lookup,
    // so after a break id identifies the view that was not found.
    missingId: {
      id = R.id.account_type;
      LinearLayout accountType = rootView.findViewById(id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.bt_verify;
      Button btVerify = rootView.findViewById(id);
      if (btVerify == null) {
        break missingId;
      }

      id = R.id.check_code;
      LinearLayout checkCode = rootView.findViewById(id);
      if (checkCode == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      // The lookup fails if the view under this ID is missing. A view of an incompatible type
      // instead fails with ClassCastException at this assignment, because findViewById's generic
      // result is cast to the declared type.
      id = R.id.ed_phone_number;
      EditText edPhoneNumber = rootView.findViewById(id);
      if (edPhoneNumber == null) {
        break missingId;
      }

      id = R.id.email_account;
      TextView emailAccount = rootView.findViewById(id);
      if (emailAccount == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone_code;
      EditText etPhoneCode = rootView.findViewById(id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.phone_account;
      TextView phoneAccount = rootView.findViewById(id);
      if (phoneAccount == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below proves that none of the eleven
      // came back null.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a ConstraintLayout. Otherwise it throws
      // ClassCastException after all lookups have already succeeded.
      return new ActivityForgetPassBinding((ConstraintLayout) rootView, accountType, btVerify,
          checkCode, confirmButton, countryCode, edPhoneNumber, emailAccount, etEmail, etPhoneCode,
          phoneAccount, titleBar);
    }
    // For example, if et_email and title_bar are both absent, the lookups stop at et_email, and
    // the message ends with id/et_email. Adding that view to the layout would then surface
    // title_bar on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
