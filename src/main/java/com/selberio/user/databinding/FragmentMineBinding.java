/*
 * Binds the fragment_mine layout, a ConstraintLayout root with nineteen required child views of
 * mixed widget types. inflate creates the layout, using the given parent only for layout
 * parameters, and passes its root to bind. bind looks up each child in field order and stops at
 * the first missing one, throwing with that ID's resource name. Otherwise it builds the binding
 * through the private constructor. Callers reach the children through the public final fields and
 * the root through getRoot.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given view to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout appVersion;

  @NonNull
  public final TextView appVersionTip;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView changPassword;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView emailUser;

  @NonNull
  public final TextView fileExcel;

  @NonNull
  public final TextView fileUpload;

  @NonNull
  public final LinearLayout fmLlCancelOrders;

  @NonNull
  public final LinearLayout fmLlPayOrders;

  @NonNull
  public final LinearLayout fmLlWaitPayOrders;

  @NonNull
  public final TextView fmTvAllOrders;

  @NonNull
  public final TextView fmTvReportComplaints;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView nameUser;

  @NonNull
  public final TextView phoneUser;

  @NonNull
  public final ImageView settingImg;

  /**
   * Declared as plain View, so a widget of any class with this ID satisfies the lookup; every
   * other field requires its exact widget type or a subclass.
   */
  @NonNull
  public final View title;

  @NonNull
  public final TextView userProtocol;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout appVersion, @NonNull TextView appVersionTip,
      @NonNull CardView cardView, @NonNull TextView changPassword, @NonNull Button confirmButton,
      @NonNull TextView emailUser, @NonNull TextView fileExcel, @NonNull TextView fileUpload,
      @NonNull LinearLayout fmLlCancelOrders, @NonNull LinearLayout fmLlPayOrders,
      @NonNull LinearLayout fmLlWaitPayOrders, @NonNull TextView fmTvAllOrders,
      @NonNull TextView fmTvReportComplaints, @NonNull ImageView imgHeader,
      @NonNull TextView nameUser, @NonNull TextView phoneUser, @NonNull ImageView settingImg,
      @NonNull View title, @NonNull TextView userProtocol) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.appVersionTip = appVersionTip;
    this.cardView = cardView;
    this.changPassword = changPassword;
    this.confirmButton = confirmButton;
    this.emailUser = emailUser;
    this.fileExcel = fileExcel;
    this.fileUpload = fileUpload;
    this.fmLlCancelOrders = fmLlCancelOrders;
    this.fmLlPayOrders = fmLlPayOrders;
    this.fmLlWaitPayOrders = fmLlWaitPayOrders;
    this.fmTvAllOrders = fmTvAllOrders;
    this.fmTvReportComplaints = fmTvReportComplaints;
    this.imgHeader = imgHeader;
    this.nameUser = nameUser;
    this.phoneUser = phoneUser;
    this.settingImg = settingImg;
    this.title = title;
    this.userProtocol = userProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no parent layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; with attachToParent
    // true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // Nineteen lookups run in field order, and each sets id before searching. The first null
    // result breaks out with id still naming that view. For example, if file_excel and setting_img
    // are both missing, only file_excel is reported, and the lookups after it never run.
    missingId: {
      id = R.id.app_version;
      RelativeLayout appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_tip;
      // As with every typed lookup here, a view found under this ID but of an unrelated class
      // throws ClassCastException at the assignment instead of breaking out.
      TextView appVersionTip = rootView.findViewById(id);
      if (appVersionTip == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chang_password;
      TextView changPassword = rootView.findViewById(id);
      if (changPassword == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.email_user;
      TextView emailUser = rootView.findViewById(id);
      if (emailUser == null) {
        break missingId;
      }

      id = R.id.file_excel;
      TextView fileExcel = rootView.findViewById(id);
      if (fileExcel == null) {
        break missingId;
      }

      id = R.id.file_upload;
      TextView fileUpload = rootView.findViewById(id);
      if (fileUpload == null) {
        break missingId;
      }

      id = R.id.fm_ll_cancel_orders;
      LinearLayout fmLlCancelOrders = rootView.findViewById(id);
      if (fmLlCancelOrders == null) {
        break missingId;
      }

      id = R.id.fm_ll_pay_orders;
      LinearLayout fmLlPayOrders = rootView.findViewById(id);
      if (fmLlPayOrders == null) {
        break missingId;
      }

      id = R.id.fm_ll_wait_pay_orders;
      LinearLayout fmLlWaitPayOrders = rootView.findViewById(id);
      if (fmLlWaitPayOrders == null) {
        break missingId;
      }

      id = R.id.fm_tv_all_orders;
      TextView fmTvAllOrders = rootView.findViewById(id);
      if (fmTvAllOrders == null) {
        break missingId;
      }

      id = R.id.fm_tv_report_complaints;
      TextView fmTvReportComplaints = rootView.findViewById(id);
      if (fmTvReportComplaints == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = rootView.findViewById(id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.name_user;
      TextView nameUser = rootView.findViewById(id);
      if (nameUser == null) {
        break missingId;
      }

      id = R.id.phone_user;
      TextView phoneUser = rootView.findViewById(id);
      if (phoneUser == null) {
        break missingId;
      }

      id = R.id.setting_img;
      ImageView settingImg = rootView.findViewById(id);
      if (settingImg == null) {
        break missingId;
      }

      id = R.id.title;
      // No narrowing happens here, so this lookup fails only when no view at all carries the ID.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_protocol;
      TextView userProtocol = rootView.findViewById(id);
      if (userProtocol == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, appVersion, appVersionTip,
          cardView, changPassword, confirmButton, emailUser, fileExcel, fileUpload, fmLlCancelOrders,
          fmLlPayOrders, fmLlWaitPayOrders, fmTvAllOrders, fmTvReportComplaints, imgHeader,
          nameUser, phoneUser, settingImg, title, userProtocol);
    }
    // Reached only after a break. A layout missing several IDs reports just the earliest in lookup
    // order, so correcting it may expose the next missing ID on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
