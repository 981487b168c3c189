/*
 * Holds typed references to the views of the activity_contact_list layout: a LinearLayout root,
 * one RecyclerView and one TextView. Both inflate overloads end in bind, which looks up each child
 * by ID in a fixed order and builds an instance only when every lookup succeeds. The fields are
 * final, so they keep pointing at the views found during bind.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class ActivityContactListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView saclRvContactList;

  @NonNull
  public final TextView saclTvCustomerSize;

  private ActivityContactListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView saclRvContactList, @NonNull TextView saclTvCustomerSize) {
    this.rootView = rootView;
    this.saclRvContactList = saclRvContactList;
    this.saclTvCustomerSize = saclTvCustomerSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attaching is left
    // false here and done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, while id still holds
    // the ID that was not found. The block is left only through the return or a break.
    missingId: {
      id = R.id.sacl_rv_contact_list;
      RecyclerView saclRvContactList = rootView.findViewById(id);
      if (saclRvContactList == null) {
        break missingId;
      }

      id = R.id.sacl_tv_customer_size;
      TextView saclTvCustomerSize = rootView.findViewById(id);
      if (saclTvCustomerSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityContactListBinding((LinearLayout) rootView, saclRvContactList,
          saclTvCustomerSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
