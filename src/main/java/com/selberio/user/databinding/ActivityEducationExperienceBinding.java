/*
 * Exposes the activity_education_experience layout through a binding with a LinearLayout root, a
 * nested LinearLayout and a RecyclerView. inflate builds the tree and bind resolves the two
 * children by ID. Either child can be missing, and bind then throws a NullPointerException naming
 * the ID instead of returning a partial binding.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class ActivityEducationExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aeeLlAddEducationExperience;

  @NonNull
  public final RecyclerView aeeRvEducationList;

  private ActivityEducationExperienceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aeeLlAddEducationExperience,
      @NonNull RecyclerView aeeRvEducationList) {
    this.rootView = rootView;
    this.aeeLlAddEducationExperience = aeeLlAddEducationExperience;
    this.aeeRvEducationList = aeeRvEducationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEducationExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEducationExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root rather than the
    // parent. The optional addView below then attaches it.
    View root = inflater.inflate(R.layout.activity_education_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEducationExperienceBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run first aee_ll_add_education_experience, then aee_rv_education_list. If both
    // are absent, only the first one is reported, because the break happens before the second
    // lookup.
    missingId: {
      id = R.id.aee_ll_add_education_experience;
      LinearLayout aeeLlAddEducationExperience = rootView.findViewById(id);
      if (aeeLlAddEducationExperience == null) {
        break missingId;
      }

      id = R.id.aee_rv_education_list;
      RecyclerView aeeRvEducationList = rootView.findViewById(id);
      if (aeeRvEducationList == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException before any
      // binding exists.
      return new ActivityEducationExperienceBinding((LinearLayout) rootView,
          aeeLlAddEducationExperience, aeeRvEducationList);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable entry name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
