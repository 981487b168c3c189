/*
 * Exposes the activity_group_member layout as a binding with a LinearLayout root, an XEditText and
 * a RecyclerView. Both inflate overloads go through bind, which resolves the two children by ID
 * and throws a NullPointerException naming the first missing one.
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
import com.xw.repo.xedittext.XEditText;

public final class ActivityGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText agmEtKeyword;

  @NonNull
  public final RecyclerView agmRvMemberList;

  private ActivityGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull XEditText agmEtKeyword, @NonNull RecyclerView agmRvMemberList) {
    this.rootView = rootView;
    this.agmEtKeyword = agmEtKeyword;
    this.agmRvMemberList = agmRvMemberList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent gives the root suitable layout params. Attaching is deferred to
    // addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberBinding bind(@NonNull View rootView) {
    int id;
    // If agm_et_keyword is missing, the break skips the agm_rv_member_list lookup, and the message
    // ends with id/agm_et_keyword.
    missingId: {
      id = R.id.agm_et_keyword;
      XEditText agmEtKeyword = rootView.findViewById(id);
      if (agmEtKeyword == null) {
        break missingId;
      }

      id = R.id.agm_rv_member_list;
      RecyclerView agmRvMemberList = rootView.findViewById(id);
      if (agmRvMemberList == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout. Any other type throws
      // ClassCastException here.
      return new ActivityGroupMemberBinding((LinearLayout) rootView, agmEtKeyword, agmRvMemberList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
