/*
 * Finds a RecyclerView and a count TextView in a view tree, assigns them to MyGroupListActivity
 * fields, and nulls them again when unbind is called once after construction.
 */
package com.selberio.user.module.contact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class MyGroupListActivity_ViewBinding implements Unbinder {
    private MyGroupListActivity target;

    public MyGroupListActivity_ViewBinding(MyGroupListActivity target) {
        // Uses the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyGroupListActivity_ViewBinding(MyGroupListActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view throws here, naming the field.
        target.sacl_rv_contact_list = Utils.findRequiredViewAsType(source, R.id.sacl_rv_contact_list, "field 'sacl_rv_contact_list'", RecyclerView.class);
        target.sacl_tv_customer_size = Utils.findRequiredViewAsType(source, R.id.sacl_tv_customer_size, "field 'sacl_tv_customer_size'", TextView.class);
    }

    @Override
    public void unbind() {
        MyGroupListActivity target = this.target;
        // Because target is nulled below, only the first unbind succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sacl_rv_contact_list = null;
        target.sacl_tv_customer_size = null;
    }
}
