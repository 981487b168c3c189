/*
 * Holds direct references to a member row's name TextView, photo CustomerImageView and check
 * ImageView under a LinearLayout root. inflate builds the row from adapter_member_list and hands
 * it to bind, which resolves each child by ID exactly once and throws with the first absent ID's
 * resource name. Callers then set text, images and check state through the final fields.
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

import com.tencent.qcloud.tim.uikit.views.CustomerImageView;
import com.selberio.user.R;

public final class AdapterMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amlCivMemberName;

  @NonNull
  public final CustomerImageView amlCivMemberPhoto;

  @NonNull
  public final ImageView amlIvCheck;

  private AdapterMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amlCivMemberName, @NonNull CustomerImageView amlCivMemberPhoto,
      @NonNull ImageView amlIvCheck) {
    this.rootView = rootView;
    this.amlCivMemberName = amlCivMemberName;
    this.amlCivMemberPhoto = amlCivMemberPhoto;
    this.amlIvCheck = amlIvCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_* attributes are dropped, so use the three-argument form
    // when the row goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the inflater returns the row itself, which bind needs; the parent
    // only provides LayoutParams.
    View root = inflater.inflate(R.layout.adapter_member_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMemberListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    missingId: {
      id = R.id.aml_civ_member_name;
      TextView amlCivMemberName = rootView.findViewById(id);
      if (amlCivMemberName == null) {
        break missingId;
      }

      id = R.id.aml_civ_member_photo;
      // findViewById returns a generic type cast to the variable's type, so a view of another
      // class under this ID throws ClassCastException here rather than returning null.
      CustomerImageView amlCivMemberPhoto = rootView.findViewById(id);
      if (amlCivMemberPhoto == null) {
        break missingId;
      }

      id = R.id.aml_iv_check;
      ImageView amlIvCheck = rootView.findViewById(id);
      if (amlIvCheck == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new AdapterMemberListBinding((LinearLayout) rootView, amlCivMemberName,
          amlCivMemberPhoto, amlIvCheck);
    }
    // Only the first missing ID is reported, in lookup order name, photo, check; a missing photo
    // gives a name ending in id/aml_civ_member_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
