/*
 * Binds an order-progress card, a CardView root holding a user photo, an open-and-close TextView,
 * an application RecyclerView and four product TextViews, to final fields. inflate creates
 * adapter_order_progress_first and passes it to bind, which finds the seven children in a fixed
 * order and throws on the first absent one. The root card is exposed both through getRoot and as
 * smartLayoutRootFastLib, which hold the same object. bind does not configure the RecyclerView;
 * its adapter and layout manager are left to the caller.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class AdapterOrderProgressFirstBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Its ID starts with aogf while the other children start with aopf, so any reference to it must
   * use R.id.aogf_tv_open_and_close.
   */
  @NonNull
  public final TextView aogfTvOpenAndClose;

  @NonNull
  public final ImageView aopfIvUserPhoto;

  @NonNull
  public final RecyclerView aopfRvApplicationList;

  @NonNull
  public final TextView aopfTvEntranceTime;

  @NonNull
  public final TextView aopfTvProductCount;

  @NonNull
  public final TextView aopfTvProductName;

  @NonNull
  public final TextView aopfTvProductPrice;

  /**
   * Holds the root card itself rather than a separate child, so it and getRoot return the same
   * instance.
   */
  @NonNull
  public final CardView smartLayoutRootFastLib;

  private AdapterOrderProgressFirstBinding(@NonNull CardView rootView,
      @NonNull TextView aogfTvOpenAndClose, @NonNull ImageView aopfIvUserPhoto,
      @NonNull RecyclerView aopfRvApplicationList, @NonNull TextView aopfTvEntranceTime,
      @NonNull TextView aopfTvProductCount, @NonNull TextView aopfTvProductName,
      @NonNull TextView aopfTvProductPrice, @NonNull CardView smartLayoutRootFastLib) {
    this.rootView = rootView;
    this.aogfTvOpenAndClose = aogfTvOpenAndClose;
    this.aopfIvUserPhoto = aopfIvUserPhoto;
    this.aopfRvApplicationList = aopfRvApplicationList;
    this.aopfTvEntranceTime = aopfTvEntranceTime;
    this.aopfTvProductCount = aopfTvProductCount;
    this.aopfTvProductName = aopfTvProductName;
    this.aopfTvProductPrice = aopfTvProductPrice;
    this.smartLayoutRootFastLib = smartLayoutRootFastLib;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderProgressFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the card's layout_* attributes because no LayoutParams can be built
    // without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderProgressFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the inflater returns the card rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.adapter_order_progress_first, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderProgressFirstBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    missingId: {
      // The open-and-close TextView is checked first, so if it and any later view are both
      // missing, its ID is the one reported.
      id = R.id.aogf_tv_open_and_close;
      TextView aogfTvOpenAndClose = rootView.findViewById(id);
      if (aogfTvOpenAndClose == null) {
        break missingId;
      }

      id = R.id.aopf_iv_user_photo;
      ImageView aopfIvUserPhoto = rootView.findViewById(id);
      if (aopfIvUserPhoto == null) {
        break missingId;
      }

      id = R.id.aopf_rv_application_list;
      // Only located here; this class attaches no adapter or layout manager to the list.
      RecyclerView aopfRvApplicationList = rootView.findViewById(id);
      if (aopfRvApplicationList == null) {
        break missingId;
      }

      id = R.id.aopf_tv_entrance_time;
      TextView aopfTvEntranceTime = rootView.findViewById(id);
      if (aopfTvEntranceTime == null) {
        break missingId;
      }

      id = R.id.aopf_tv_product_count;
      TextView aopfTvProductCount = rootView.findViewById(id);
      if (aopfTvProductCount == null) {
        break missingId;
      }

      id = R.id.aopf_tv_product_name;
      TextView aopfTvProductName = rootView.findViewById(id);
      if (aopfTvProductName == null) {
        break missingId;
      }

      id = R.id.aopf_tv_product_price;
      TextView aopfTvProductPrice = rootView.findViewById(id);
      if (aopfTvProductPrice == null) {
        break missingId;
      }

      // Reuses the root with no lookup; the cast throws ClassCastException if the root is not a
      // CardView.
      CardView smartLayoutRootFastLib = (CardView) rootView;

      return new AdapterOrderProgressFirstBinding((CardView) rootView, aogfTvOpenAndClose,
          aopfIvUserPhoto, aopfRvApplicationList, aopfTvEntranceTime, aopfTvProductCount,
          aopfTvProductName, aopfTvProductPrice, smartLayoutRootFastLib);
    }
    // Builds the full resource name for the message, for example one ending in
    // id/aopf_tv_product_price when that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
