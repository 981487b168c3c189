/*
 * Wraps the contact-item layout, a LinearLayout holding an avatar CustomerImageView and two
 * TextViews, so callers reach each child through a final field instead of searching the tree
 * again. Both inflate overloads end in bind, which looks up every child once and throws as soon as
 * one is absent, so a binding object never exists with a missing view.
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

import com.tencent.qcloud.tim.uikit.views.CustomerImageView;
import com.selberio.user.R;

public final class AdapterContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomerImageView aciCivAvatar;

  @NonNull
  public final TextView aciTvDeptName;

  @NonNull
  public final TextView aciTvUsername;

  private AdapterContactItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomerImageView aciCivAvatar, @NonNull TextView aciTvDeptName,
      @NonNull TextView aciTvUsername) {
    this.rootView = rootView;
    this.aciCivAvatar = aciCivAvatar;
    this.aciTvDeptName = aciTvDeptName;
    this.aciTvUsername = aciTvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_* attributes are dropped; use the three-argument form when the view will sit in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left false here so the inflater only uses the parent for LayoutParams
    // and returns the layout's own root; passing true would return the parent instead, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.adapter_contact_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterContactItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    missingId: {
      id = R.id.aci_civ_avatar;
      CustomerImageView aciCivAvatar = rootView.findViewById(id);
      if (aciCivAvatar == null) {
        break missingId;
      }

      id = R.id.aci_tv_dept_name;
      TextView aciTvDeptName = rootView.findViewById(id);
      if (aciTvDeptName == null) {
        break missingId;
      }

      id = R.id.aci_tv_username;
      TextView aciTvUsername = rootView.findViewById(id);
      if (aciTvUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout, so bind only accepts
      // the root of this layout or one with the same root type.
      return new AdapterContactItemBinding((LinearLayout) rootView, aciCivAvatar, aciTvDeptName,
          aciTvUsername);
    }
    // getResourceName turns the int ID into its full name, package prefix followed by id/ and the
    // entry, for example ending in id/aci_civ_avatar when the avatar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
