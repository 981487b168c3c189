/*
 * Looks up four views (a list, a cancel label, a search field and an empty-state image) in a view
 * tree and stores them in fields of ContactListSearchActivity, then nulls those fields on unbind.
 * Binding happens in the constructor, and unbind may be called only once afterwards.
 */
package com.selberio.user.module.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;
import com.xw.repo.xedittext.XEditText;

public class ContactListSearchActivity_ViewBinding implements Unbinder {
    private ContactListSearchActivity target;

    public ContactListSearchActivity_ViewBinding(ContactListSearchActivity target) {
        // Searching the window's decor view needs the activity's content already set, or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public ContactListSearchActivity_ViewBinding(ContactListSearchActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is absent or the view has
        // another type.
        target.sacls_rv_contact_list = Utils.findRequiredViewAsType(source, R.id.sacls_rv_contact_list, "field 'sacls_rv_contact_list'", RecyclerView.class);
        target.sacls_tv_cancel = Utils.findRequiredViewAsType(source, R.id.sacls_tv_cancel, "field 'sacls_tv_cancel'", TextView.class);
        target.sacls_et_search = Utils.findRequiredViewAsType(source, R.id.sacls_et_search, "field 'sacls_et_search'", XEditText.class);
        target.sacls_iv_empty = Utils.findRequiredViewAsType(source, R.id.sacls_iv_empty, "field 'sacls_iv_empty'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContactListSearchActivity target = this.target;
        // Clearing target first makes a second unbind call fail rather than silently repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sacls_rv_contact_list = null;
        target.sacls_tv_cancel = null;
        target.sacls_et_search = null;
        target.sacls_iv_empty = null;
    }
}
