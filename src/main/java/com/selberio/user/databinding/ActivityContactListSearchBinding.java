/*
 * Binds the activity_contact_list_search layout to four final fields, an XEditText, an ImageView,
 * a RecyclerView and a TextView, under a LinearLayout root. inflate creates the view tree and
 * hands it to bind. bind checks the four IDs in the order of its code and throws on the first one
 * that is absent, so an instance always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;
import com.xw.repo.xedittext.XEditText;

public final class ActivityContactListSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText saclsEtSearch;

  @NonNull
  public final ImageView saclsIvEmpty;

  @NonNull
  public final RecyclerView saclsRvContactList;

  @NonNull
  public final TextView saclsTvCancel;

  private ActivityContactListSearchBinding(@NonNull LinearLayout rootView,
      @NonNull XEditText saclsEtSearch, @NonNull ImageView saclsIvEmpty,
      @NonNull RecyclerView saclsRvContactList, @NonNull TextView saclsTvCancel) {
    this.rootView = rootView;
    this.saclsEtSearch = saclsEtSearch;
    this.saclsIvEmpty = saclsIvEmpty;
    this.saclsRvContactList = saclsRvContactList;
    this.saclsTvCancel = saclsTvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the root's layout params here. Attaching happens through addView when
    // asked, and that call fails if parent is null.
    View root = inflater.inflate(R.layout.activity_contact_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactListSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it names the view whose lookup returned
    // null. The local variable missingId below can share the label's name because Java keeps
    // labels in a separate namespace.
    missingId: {
      id = R.id.sacls_et_search;
      XEditText saclsEtSearch = rootView.findViewById(id);
      if (saclsEtSearch == null) {
        break missingId;
      }

      id = R.id.sacls_iv_empty;
      ImageView saclsIvEmpty = rootView.findViewById(id);
      if (saclsIvEmpty == null) {
        break missingId;
      }

      id = R.id.sacls_rv_contact_list;
      RecyclerView saclsRvContactList = rootView.findViewById(id);
      if (saclsRvContactList == null) {
        break missingId;
      }

      id = R.id.sacls_tv_cancel;
      TextView saclsTvCancel = rootView.findViewById(id);
      if (saclsTvCancel == null) {
        break missingId;
      }

      // This is reached only after all four lookups return non-null views, which keeps the
      // @NonNull fields truthful.
      return new ActivityContactListSearchBinding((LinearLayout) rootView, saclsEtSearch,
          saclsIvEmpty, saclsRvContactList, saclsTvCancel);
    }
    // For example, if sacls_iv_empty is absent, the lookups stop there, sacls_rv_contact_list and
    // sacls_tv_cancel are never searched, and the message ends with id/sacls_iv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
