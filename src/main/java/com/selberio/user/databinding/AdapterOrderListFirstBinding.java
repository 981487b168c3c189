/*
 * Binds an order card, a CardView root holding title, total-price and function LinearLayouts, a
 * product RecyclerView and six TextViews for order number, status, price and actions, to final
 * fields. inflate builds adapter_order_list_first and passes it to bind, which looks up the ten
 * children in a fixed order and throws on the first one not found. The root is exposed twice,
 * through getRoot and through smartLayoutRootFastLib, both the same object. bind only finds the
 * RecyclerView; its adapter and layout manager must be set by the caller before it shows rows.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class AdapterOrderListFirstBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout aolfLlOrderDetailFunction;

  @NonNull
  public final LinearLayout aolfLlTitle;

  @NonNull
  public final LinearLayout aolfLlTotalPrice;

  @NonNull
  public final RecyclerView aolfRvProductList;

  @NonNull
  public final TextView aolfTvApplyForProgress;

  @NonNull
  public final TextView aolfTvCheckReceipt;

  @NonNull
  public final TextView aolfTvOrderNo;

  @NonNull
  public final TextView aolfTvOrderStatusName;

  @NonNull
  public final TextView aolfTvPayFunction;

  @NonNull
  public final TextView aolfTvTotalPrice;

  /**
   * Not a separate child: bind stores the root card itself here, so this field and getRoot return
   * the same instance.
   */
  @NonNull
  public final CardView smartLayoutRootFastLib;

  private AdapterOrderListFirstBinding(@NonNull CardView rootView,
      @NonNull LinearLayout aolfLlOrderDetailFunction, @NonNull LinearLayout aolfLlTitle,
      @NonNull LinearLayout aolfLlTotalPrice, @NonNull RecyclerView aolfRvProductList,
      @NonNull TextView aolfTvApplyForProgress, @NonNull TextView aolfTvCheckReceipt,
      @NonNull TextView aolfTvOrderNo, @NonNull TextView aolfTvOrderStatusName,
      @NonNull TextView aolfTvPayFunction, @NonNull TextView aolfTvTotalPrice,
      @NonNull CardView smartLayoutRootFastLib) {
    this.rootView = rootView;
    this.aolfLlOrderDetailFunction = aolfLlOrderDetailFunction;
    this.aolfLlTitle = aolfLlTitle;
    this.aolfLlTotalPrice = aolfLlTotalPrice;
    this.aolfRvProductList = aolfRvProductList;
    this.aolfTvApplyForProgress = aolfTvApplyForProgress;
    this.aolfTvCheckReceipt = aolfTvCheckReceipt;
    this.aolfTvOrderNo = aolfTvOrderNo;
    this.aolfTvOrderStatusName = aolfTvOrderStatusName;
    this.aolfTvPayFunction = aolfTvPayFunction;
    this.aolfTvTotalPrice = aolfTvTotalPrice;
    this.smartLayoutRootFastLib = smartLayoutRootFastLib;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderListFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the card's layout_* attributes, because the inflater has no
    // container to derive LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderListFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the card itself is returned for bind; the parent is used only for
    // LayoutParams.
    View root = inflater.inflate(R.layout.adapter_order_list_first, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderListFirstBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    missingId: {
      // Lookups follow this order down to the total price TextView; if both the title layout and
      // the order number are missing, only the title layout's ID is reported because it is checked
      // first.
      id = R.id.aolf_ll_order_detail_function;
      LinearLayout aolfLlOrderDetailFunction = rootView.findViewById(id);
      if (aolfLlOrderDetailFunction == null) {
        break missingId;
      }

      id = R.id.aolf_ll_title;
      LinearLayout aolfLlTitle = rootView.findViewById(id);
      if (aolfLlTitle == null) {
        break missingId;
      }

      id = R.id.aolf_ll_total_price;
      LinearLayout aolfLlTotalPrice = rootView.findViewById(id);
      if (aolfLlTotalPrice == null) {
        break missingId;
      }

      id = R.id.aolf_rv_product_list;
      // Only the view is found here; no adapter or layout manager is attached by this class.
      RecyclerView aolfRvProductList = rootView.findViewById(id);
      if (aolfRvProductList == null) {
        break missingId;
      }

      id = R.id.aolf_tv_apply_for_progress;
      TextView aolfTvApplyForProgress = rootView.findViewById(id);
      if (aolfTvApplyForProgress == null) {
        break missingId;
      }

      id = R.id.aolf_tv_check_receipt;
      TextView aolfTvCheckReceipt = rootView.findViewById(id);
      if (aolfTvCheckReceipt == null) {
        break missingId;
      }

      id = R.id.aolf_tv_order_no;
      TextView aolfTvOrderNo = rootView.findViewById(id);
      if (aolfTvOrderNo == null) {
        break missingId;
      }

      id = R.id.aolf_tv_order_status_name;
      TextView aolfTvOrderStatusName = rootView.findViewById(id);
      if (aolfTvOrderStatusName == null) {
        break missingId;
      }

      id = R.id.aolf_tv_pay_function;
      TextView aolfTvPayFunction = rootView.findViewById(id);
      if (aolfTvPayFunction == null) {
        break missingId;
      }

      id = R.id.aolf_tv_total_price;
      TextView aolfTvTotalPrice = rootView.findViewById(id);
      if (aolfTvTotalPrice == null) {
        break missingId;
      }

      // No lookup is done for this field: the root itself is reused, and the cast throws
      // ClassCastException if the root is not a CardView.
      CardView smartLayoutRootFastLib = (CardView) rootView;

      // The same root object fills both the rootView and smartLayoutRootFastLib slots.
      return new AdapterOrderListFirstBinding((CardView) rootView, aolfLlOrderDetailFunction,
          aolfLlTitle, aolfLlTotalPrice, aolfRvProductList, aolfTvApplyForProgress,
          aolfTvCheckReceipt, aolfTvOrderNo, aolfTvOrderStatusName, aolfTvPayFunction,
          aolfTvTotalPrice, smartLayoutRootFastLib);
    }
    // Turns the int ID into its full resource name for the message, for example one ending in
    // id/aolf_tv_pay_function when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
