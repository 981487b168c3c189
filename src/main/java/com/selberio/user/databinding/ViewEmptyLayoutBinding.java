/*
 * Binds the view_empty_layout layout, a LinearLayout root that must contain one TextView found by
 * ID. inflate creates the layout and passes its root to bind, which wraps both views or throws
 * naming the missing ID.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class ViewEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView velTvEmpty;

  /**
   * Private, so the only way in is bind, which checks the TextView for null first.
   */
  private ViewEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView velTvEmpty) {
    this.rootView = rootView;
    this.velTvEmpty = velTvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true the root is added to parent by hand,
    // which needs parent non-null.
    View root = inflater.inflate(R.layout.view_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    missingId: {
      id = R.id.vel_tv_empty;
      // A view with this ID that is not a TextView throws ClassCastException at this assignment.
      TextView velTvEmpty = rootView.findViewById(id);
      if (velTvEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewEmptyLayoutBinding((LinearLayout) rootView, velTvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through the break above, when vel_tv_empty was not found under the root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
