/*
 * Binds the view_common_title layout: inflate creates it and passes the root to bind. bind
 * requires a RelativeLayout root holding one LinearLayout and two TextView children found by ID,
 * and throws naming the first absent ID. Because bind accepts any existing view, it can also wrap
 * a copy of this layout already inside a larger hierarchy, as long as the view passed is that
 * RelativeLayout root.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class ViewCommonTitleBinding implements ViewBinding {
  /**
   * Always the view given to bind, cast to RelativeLayout; getRoot hands it back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout vctLlComeback;

  @NonNull
  public final TextView vctTvTitleCommit;

  @NonNull
  public final TextView vctTvTitleName;

  private ViewCommonTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout vctLlComeback, @NonNull TextView vctTvTitleCommit,
      @NonNull TextView vctTvTitleName) {
    this.rootView = rootView;
    this.vctLlComeback = vctLlComeback;
    this.vctTvTitleCommit = vctTvTitleCommit;
    this.vctTvTitleName = vctTvTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root carries only its own layout attributes and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind casts;
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonTitleBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // Lookups follow field order: if vct_tv_title_commit is missing, the break leaves id at that
    // ID and vct_tv_title_name is never looked up.
    missingId: {
      id = R.id.vct_ll_comeback;
      LinearLayout vctLlComeback = rootView.findViewById(id);
      if (vctLlComeback == null) {
        break missingId;
      }

      id = R.id.vct_tv_title_commit;
      TextView vctTvTitleCommit = rootView.findViewById(id);
      if (vctTvTitleCommit == null) {
        break missingId;
      }

      id = R.id.vct_tv_title_name;
      TextView vctTvTitleName = rootView.findViewById(id);
      if (vctTvTitleName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // three children were found.
      return new ViewCommonTitleBinding((RelativeLayout) rootView, vctLlComeback, vctTvTitleCommit,
          vctTvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
