/*
 * Connects FindActivity's three view fields to views found by id, and sets them back to null on
 * unbind. The one-argument constructor searches the window's decor view, so it has to run after
 * the content layout is set. Each lookup is required and must match the field's type, or binding
 * fails.
 */
package com.selberio.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class FindActivity_ViewBinding implements Unbinder {
    private FindActivity target;

    @UiThread
    public FindActivity_ViewBinding(FindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindActivity_ViewBinding(FindActivity target, View source) {
        this.target = target;
        // If the view is missing, the quoted field name appears in the lookup's error message.
        target.image_person = Utils.findRequiredViewAsType(source, R.id.image_person, "field \'image_person\'", ImageView.class);
        target.name_person = Utils.findRequiredViewAsType(source, R.id.name_person, "field \'name_person\'", TextView.class);
        target.afg_tv_report_complaints = Utils.findRequiredViewAsType(source, R.id.afg_tv_report_complaints, "field \'afg_tv_report_complaints\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindActivity target = this.target;
        // A second unbind call throws here, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.image_person = null;
        target.name_person = null;
        target.afg_tv_report_complaints = null;
    }
}
