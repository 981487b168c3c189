/*
 * Binds the activity_excel layout: a RelativeLayout root holding a RelativeLayout, a CardView,
 * five TextViews and a view typed only as View. inflate produces the tree and bind resolves the
 * eight children by ID, one after another. bind stops at the first null lookup and throws. A
 * returned instance therefore holds all eight views, and getRoot gives back the same root bind
 * received.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class ActivityExcelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseInfo;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView commitBtn;

  @NonNull
  public final TextView fmAward;

  @NonNull
  public final TextView fmBase;

  @NonNull
  public final TextView fmLearn;

  @NonNull
  public final TextView fmTvAllOrders;

  /**
   * Typed as plain View, so whatever widget the layout declares under R.id.title fits without a
   * cast.
   */
  @NonNull
  public final View title;

  private ActivityExcelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseInfo, @NonNull CardView cardView, @NonNull TextView commitBtn,
      @NonNull TextView fmAward, @NonNull TextView fmBase, @NonNull TextView fmLearn,
      @NonNull TextView fmTvAllOrders, @NonNull View title) {
    this.rootView = rootView;
    this.baseInfo = baseInfo;
    this.cardView = cardView;
    this.commitBtn = commitBtn;
    this.fmAward = fmAward;
    this.fmBase = fmBase;
    this.fmLearn = fmLearn;
    this.fmTvAllOrders = fmTvAllOrders;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied to the root, but attaching is deferred to addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcelBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups below share one id variable. Whichever lookup fails first leaves its ID in
    // id for the error message after the block.
    missingId: {
      id = R.id.base_info;
      RelativeLayout baseInfo = rootView.findViewById(id);
      if (baseInfo == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      TextView commitBtn = rootView.findViewById(id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.fm_award;
      TextView fmAward = rootView.findViewById(id);
      if (fmAward == null) {
        break missingId;
      }

      id = R.id.fm_base;
      TextView fmBase = rootView.findViewById(id);
      if (fmBase == null) {
        break missingId;
      }

      id = R.id.fm_learn;
      TextView fmLearn = rootView.findViewById(id);
      if (fmLearn == null) {
        break missingId;
      }

      id = R.id.fm_tv_all_orders;
      TextView fmTvAllOrders = rootView.findViewById(id);
      if (fmTvAllOrders == null) {
        break missingId;
      }

      // No type check is needed for this lookup because the target type is View. Only absence of
      // the ID can make it fail.
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityExcelBinding((RelativeLayout) rootView, baseInfo, cardView, commitBtn,
          fmAward, fmBase, fmLearn, fmTvAllOrders, title);
    }
    // For example, with fm_learn missing, the lookups stop after fm_base, and the message ends
    // with id/fm_learn even if fm_tv_all_orders or title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
