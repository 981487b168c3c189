/*
 * Fills an OrderFragment's refresh layout and list fields from its inflated root view, then clears
 * them on unbind. The constructor looks each view up by id, failing when a view is missing or of
 * the wrong type; unbind drops the fragment reference and both fields.
 */
package com.selberio.user.module.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selberio.user.R;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    @UiThread
    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        target.smartLayout_rootFastLib = Utils.findRequiredViewAsType(source, R.id.smartLayout_rootFastLib, "field 'smartLayout_rootFastLib'", SmartRefreshLayout.class);
        target.rv_contentFastLib = Utils.findRequiredViewAsType(source, R.id.rv_contentFastLib, "field 'rv_contentFastLib'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind throws here, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartLayout_rootFastLib = null;
        target.rv_contentFastLib = null;
    }
}
