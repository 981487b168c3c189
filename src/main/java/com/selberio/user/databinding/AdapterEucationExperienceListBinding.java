/*
 * Binds the CardView root of the adapter_eucation_experience_list layout to its delete and edit
 * ImageViews, which callers then reach as fields. Both inflate overloads end in bind, which looks
 * up each view once and throws with the resource name of the first one not found.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class AdapterEucationExperienceListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView aeelIvDelete;

  @NonNull
  public final ImageView aeelIvEdit;

  private AdapterEucationExperienceListBinding(@NonNull CardView rootView,
      @NonNull ImageView aeelIvDelete, @NonNull ImageView aeelIvEdit) {
    this.rootView = rootView;
    this.aeelIvDelete = aeelIvDelete;
    this.aeelIvEdit = aeelIvEdit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEucationExperienceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEucationExperienceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the parent only supplies LayoutParams and the card itself is
    // returned; attaching here would hand bind the parent instead of the card.
    View root = inflater.inflate(R.layout.adapter_eucation_experience_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEucationExperienceListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    missingId: {
      // Delete is looked up before edit, so when both are missing only the delete ID appears in
      // the message.
      id = R.id.aeel_iv_delete;
      ImageView aeelIvDelete = rootView.findViewById(id);
      if (aeelIvDelete == null) {
        break missingId;
      }

      id = R.id.aeel_iv_edit;
      ImageView aeelIvEdit = rootView.findViewById(id);
      if (aeelIvEdit == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type throws
      // ClassCastException.
      return new AdapterEucationExperienceListBinding((CardView) rootView, aeelIvDelete, aeelIvEdit
          );
    }
    // The message carries the full resource name, for example ending in id/aeel_iv_edit when only
    // the edit icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
