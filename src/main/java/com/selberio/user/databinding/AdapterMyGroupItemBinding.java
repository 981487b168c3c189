/*
 * Binds the my-group row layout, a LinearLayout root with a ConversationIconView for the group
 * photo, a divider-style ImageView and a title TextView, to final fields. inflate creates the row
 * and passes it to bind, which finds each child by ID once and throws if any is absent. The
 * binding keeps no other state, so one instance belongs to one inflated row.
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

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.selberio.user.R;

public final class AdapterMyGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationIconView saciCivGroupPhoto;

  @NonNull
  public final ImageView saciIvLine;

  @NonNull
  public final TextView saciTvContactTitle;

  private AdapterMyGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationIconView saciCivGroupPhoto, @NonNull ImageView saciIvLine,
      @NonNull TextView saciTvContactTitle) {
    this.rootView = rootView;
    this.saciCivGroupPhoto = saciCivGroupPhoto;
    this.saciIvLine = saciIvLine;
    this.saciTvContactTitle = saciTvContactTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are dropped, since there is no container
    // to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false so the returned view is the row's own root; bind would otherwise
    // receive the parent.
    View root = inflater.inflate(R.layout.adapter_my_group_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyGroupItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    missingId: {
      id = R.id.saci_civ_group_photo;
      // A view of a different class under this ID throws ClassCastException at the assignment,
      // because findViewById's result is cast to ConversationIconView.
      ConversationIconView saciCivGroupPhoto = rootView.findViewById(id);
      if (saciCivGroupPhoto == null) {
        break missingId;
      }

      id = R.id.saci_iv_line;
      ImageView saciIvLine = rootView.findViewById(id);
      if (saciIvLine == null) {
        break missingId;
      }

      id = R.id.saci_tv_contact_title;
      TextView saciTvContactTitle = rootView.findViewById(id);
      if (saciTvContactTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; other root types throw ClassCastException.
      return new AdapterMyGroupItemBinding((LinearLayout) rootView, saciCivGroupPhoto, saciIvLine,
          saciTvContactTitle);
    }
    // Lookups run photo, line, title, so the first of these that is missing names the exception,
    // for example one ending in id/saci_iv_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
