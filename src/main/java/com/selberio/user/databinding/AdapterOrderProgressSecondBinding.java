/*
 * Binds a progress step row, a LinearLayout root with a circular indicator ImageView and three
 * TextViews for application content, time and title, to final fields. inflate creates
 * adapter_order_progress_second and gives it to bind, which looks up each child once, in that
 * order, and throws with the resource name of the first one not found. The binding holds no other
 * state, so one instance belongs to one inflated row.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class AdapterOrderProgressSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aopsIvCircularIndicator;

  @NonNull
  public final TextView aopsTvApplicationContent;

  @NonNull
  public final TextView aopsTvApplicationTime;

  @NonNull
  public final TextView aopsTvApplicationTitle;

  private AdapterOrderProgressSecondBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aopsIvCircularIndicator, @NonNull TextView aopsTvApplicationContent,
      @NonNull TextView aopsTvApplicationTime, @NonNull TextView aopsTvApplicationTitle) {
    this.rootView = rootView;
    this.aopsIvCircularIndicator = aopsIvCircularIndicator;
    this.aopsTvApplicationContent = aopsTvApplicationContent;
    this.aopsTvApplicationTime = aopsTvApplicationTime;
    this.aopsTvApplicationTitle = aopsTvApplicationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderProgressSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes are dropped, since the inflater cannot build
    // LayoutParams without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderProgressSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the row's own root comes back for bind; the parent is used only for
    // LayoutParams.
    View root = inflater.inflate(R.layout.adapter_order_progress_second, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderProgressSecondBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    missingId: {
      // A view of another class under this ID throws ClassCastException at the assignment, because
      // the result is cast to ImageView.
      id = R.id.aops_iv_circular_indicator;
      ImageView aopsIvCircularIndicator = rootView.findViewById(id);
      if (aopsIvCircularIndicator == null) {
        break missingId;
      }

      id = R.id.aops_tv_application_content;
      TextView aopsTvApplicationContent = rootView.findViewById(id);
      if (aopsTvApplicationContent == null) {
        break missingId;
      }

      id = R.id.aops_tv_application_time;
      TextView aopsTvApplicationTime = rootView.findViewById(id);
      if (aopsTvApplicationTime == null) {
        break missingId;
      }

      // Title is checked last, so it is only reported when the indicator, content and time views
      // were all found.
      id = R.id.aops_tv_application_title;
      TextView aopsTvApplicationTitle = rootView.findViewById(id);
      if (aopsTvApplicationTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new AdapterOrderProgressSecondBinding((LinearLayout) rootView,
          aopsIvCircularIndicator, aopsTvApplicationContent, aopsTvApplicationTime,
          aopsTvApplicationTitle);
    }
    // The full resource name goes into the message, for example one ending in
    // id/aops_tv_application_time when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
