/*
 * Holds typed references to the views of the fragment_contact layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up each required child by ID and
 * either builds the binding or throws, naming the first ID it could not find. The root must be a
 * LinearLayout, and all three children must be present.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selberio.user.R;

public final class FragmentContactBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fcLlMyGroup;

  @NonNull
  public final LinearLayout fcLlMyTeacher;

  @NonNull
  public final SmartRefreshLayout fcSrlRefresh;

  private FragmentContactBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fcLlMyGroup,
      @NonNull LinearLayout fcLlMyTeacher, @NonNull SmartRefreshLayout fcSrlRefresh) {
    this.rootView = rootView;
    this.fcLlMyGroup = fcLlMyGroup;
    this.fcLlMyTeacher = fcLlMyTeacher;
    this.fcSrlRefresh = fcSrlRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind expects;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // Each lookup sets id first, so a break leaves id at the view that came back null; if both
    // fc_ll_my_teacher and fc_srl_refresh are missing, only fc_ll_my_teacher is reported.
    missingId: {
      id = R.id.fc_ll_my_group;
      LinearLayout fcLlMyGroup = rootView.findViewById(id);
      if (fcLlMyGroup == null) {
        break missingId;
      }

      id = R.id.fc_ll_my_teacher;
      LinearLayout fcLlMyTeacher = rootView.findViewById(id);
      if (fcLlMyTeacher == null) {
        break missingId;
      }

      id = R.id.fc_srl_refresh;
      SmartRefreshLayout fcSrlRefresh = rootView.findViewById(id);
      if (fcSrlRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentContactBinding((LinearLayout) rootView, fcLlMyGroup, fcLlMyTeacher,
          fcSrlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
