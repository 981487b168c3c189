/*
 * Fills BackupActivity's four view fields by id from a root view and clears them again in unbind.
 */
package com.selberio.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class BackupActivity_ViewBinding implements Unbinder {
    private BackupActivity target;

    public BackupActivity_ViewBinding(BackupActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public BackupActivity_ViewBinding(BackupActivity target, View source) {
        this.target = target;

        // Each lookup is required and must match the field's widget type; a missing or mismatched
        // view fails here.
        target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
        target.count_number = Utils.findRequiredViewAsType(source, R.id.count_number, "field 'count_number'", TextView.class);
        target.more_notice = Utils.findRequiredViewAsType(source, R.id.more_notice, "field 'more_notice'", TextView.class);
        target.confirm_button = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm_button'", Button.class);
    }

    @Override
    public void unbind() {
        BackupActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_content = null;
        target.count_number = null;
        target.more_notice = null;
        target.confirm_button = null;
    }
}
