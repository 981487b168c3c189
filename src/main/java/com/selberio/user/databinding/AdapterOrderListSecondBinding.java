/*
 * Binds an order line row, a LinearLayout root with a user photo ImageView and five TextViews for
 * entrance time, product count, name, price and status, to final fields. inflate creates
 * adapter_order_list_second and hands it to bind, which resolves each child once in a fixed order
 * and throws on the first missing ID. Once built, the binding is a fixed set of view references
 * for one inflated row.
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

import com.selberio.user.R;

public final class AdapterOrderListSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aolsIvUserPhoto;

  @NonNull
  public final TextView aolsTvEntranceTime;

  @NonNull
  public final TextView aolsTvProductCount;

  @NonNull
  public final TextView aolsTvProductName;

  @NonNull
  public final TextView aolsTvProductPrice;

  @NonNull
  public final TextView aolsTvProductStatus;

  private AdapterOrderListSecondBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aolsIvUserPhoto, @NonNull TextView aolsTvEntranceTime,
      @NonNull TextView aolsTvProductCount, @NonNull TextView aolsTvProductName,
      @NonNull TextView aolsTvProductPrice, @NonNull TextView aolsTvProductStatus) {
    this.rootView = rootView;
    this.aolsIvUserPhoto = aolsIvUserPhoto;
    this.aolsTvEntranceTime = aolsTvEntranceTime;
    this.aolsTvProductCount = aolsTvProductCount;
    this.aolsTvProductName = aolsTvProductName;
    this.aolsTvProductPrice = aolsTvProductPrice;
    this.aolsTvProductStatus = aolsTvProductStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderListSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_* attributes are ignored; use the three-argument overload
    // when the row goes into a container such as a RecyclerView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderListSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the inflater returns the row root that bind expects; the parent is
    // consulted only to build LayoutParams.
    View root = inflater.inflate(R.layout.adapter_order_list_second, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderListSecondBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    missingId: {
      // Lookups run photo, entrance time, count, name, price, status; with several views missing,
      // the earliest in this order is the one reported.
      id = R.id.aols_iv_user_photo;
      // A view of another class under this ID throws ClassCastException here, because the generic
      // result is cast to ImageView.
      ImageView aolsIvUserPhoto = rootView.findViewById(id);
      if (aolsIvUserPhoto == null) {
        break missingId;
      }

      id = R.id.aols_tv_entrance_time;
      TextView aolsTvEntranceTime = rootView.findViewById(id);
      if (aolsTvEntranceTime == null) {
        break missingId;
      }

      id = R.id.aols_tv_product_count;
      TextView aolsTvProductCount = rootView.findViewById(id);
      if (aolsTvProductCount == null) {
        break missingId;
      }

      id = R.id.aols_tv_product_name;
      TextView aolsTvProductName = rootView.findViewById(id);
      if (aolsTvProductName == null) {
        break missingId;
      }

      id = R.id.aols_tv_product_price;
      TextView aolsTvProductPrice = rootView.findViewById(id);
      if (aolsTvProductPrice == null) {
        break missingId;
      }

      id = R.id.aols_tv_product_status;
      TextView aolsTvProductStatus = rootView.findViewById(id);
      if (aolsTvProductStatus == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new AdapterOrderListSecondBinding((LinearLayout) rootView, aolsIvUserPhoto,
          aolsTvEntranceTime, aolsTvProductCount, aolsTvProductName, aolsTvProductPrice,
          aolsTvProductStatus);
    }
    // The message names the full resource, for example one ending in id/aols_tv_product_status
    // when only the status TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
