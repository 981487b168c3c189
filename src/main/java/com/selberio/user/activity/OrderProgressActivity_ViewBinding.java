/*
 * Connects OrderProgressActivity's RecyclerView field to the view with the matching id, and clears
 * that field again in unbind. The one-argument constructor searches the window's decor view.
 * unbind may run only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.selberio.user.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class OrderProgressActivity_ViewBinding implements Unbinder {
    private OrderProgressActivity target;

    public OrderProgressActivity_ViewBinding(OrderProgressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderProgressActivity_ViewBinding(OrderProgressActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here instead of leaving the field null.
        target.aopn_rv_content_list = Utils.findRequiredViewAsType(source, R.id.aopn_rv_content_list, "field 'aopn_rv_content_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderProgressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aopn_rv_content_list = null;
    }
}
