/*
 * Provides a binding for the activity_find layout: a ConstraintLayout root with two TextViews, an
 * ImageView and a view typed as View. inflate creates the tree and bind resolves the four children
 * in the order of its code. If any child is absent, bind throws instead of returning. Callers thus
 * either get every field set or no binding at all.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class ActivityFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView afgTvReportComplaints;

  @NonNull
  public final ImageView imagePerson;

  @NonNull
  public final TextView namePerson;

  @NonNull
  public final View title;

  private ActivityFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView afgTvReportComplaints, @NonNull ImageView imagePerson,
      @NonNull TextView namePerson, @NonNull View title) {
    this.rootView = rootView;
    this.afgTvReportComplaints = afgTvReportComplaints;
    this.imagePerson = imagePerson;
    this.namePerson = namePerson;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. The addView below attaches the root
    // when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break carries the failing ID out of
    // the block to the throw.
    missingId: {
      id = R.id.afg_tv_report_complaints;
      TextView afgTvReportComplaints = rootView.findViewById(id);
      if (afgTvReportComplaints == null) {
        break missingId;
      }

      id = R.id.image_person;
      ImageView imagePerson = rootView.findViewById(id);
      if (imagePerson == null) {
        break missingId;
      }

      id = R.id.name_person;
      TextView namePerson = rootView.findViewById(id);
      if (namePerson == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, since the cast throws ClassCastException for any
      // other type.
      return new ActivityFindBinding((ConstraintLayout) rootView, afgTvReportComplaints,
          imagePerson, namePerson, title);
    }
    // With image_person missing, for example, name_person and title are never looked up, and the
    // message ends with id/image_person.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
