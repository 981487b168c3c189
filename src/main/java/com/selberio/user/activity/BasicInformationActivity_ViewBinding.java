/*
 * Binds the six text views of BasicInformationActivity from a root view and clears them in unbind.
 * The field-to-id pairs in the constructor must match the @BindView ids on the activity. Otherwise
 * the required lookups fail at bind time.
 */
package com.selberio.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class BasicInformationActivity_ViewBinding implements Unbinder {
    private BasicInformationActivity target;

    public BasicInformationActivity_ViewBinding(BasicInformationActivity target) {
        // Without an explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BasicInformationActivity_ViewBinding(BasicInformationActivity target, View source) {
        this.target = target;

        // Each view must exist under source and be a TextView, or binding fails for that field.
        target.abi_tv_title = Utils.findRequiredViewAsType(source, R.id.abi_tv_title, "field 'abi_tv_title'", TextView.class);
        target.abi_tv_gender = Utils.findRequiredViewAsType(source, R.id.abi_tv_gender, "field 'abi_tv_gender'", TextView.class);
        target.abi_tv_chinese_name = Utils.findRequiredViewAsType(source, R.id.abi_tv_chinese_name, "field 'abi_tv_chinese_name'", TextView.class);
        target.abi_tv_nationality = Utils.findRequiredViewAsType(source, R.id.abi_tv_nationality, "field 'abi_tv_nationality'", TextView.class);
        target.abi_tv_passport_first_name = Utils.findRequiredViewAsType(source, R.id.abi_tv_passport_first_name, "field 'abi_tv_passport_first_name'", TextView.class);
        target.abi_tv_passport_last_name = Utils.findRequiredViewAsType(source, R.id.abi_tv_passport_last_name, "field 'abi_tv_passport_last_name'", TextView.class);

    }

    @Override
    public void unbind() {
        BasicInformationActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so it keeps no references to its views after unbinding.
        target.abi_tv_title = null;
        target.abi_tv_gender = null;
        target.abi_tv_chinese_name = null;
        target.abi_tv_nationality = null;
        target.abi_tv_passport_first_name = null;
        target.abi_tv_passport_last_name = null;

    }
}
