/*
 * Fills five view fields of PersonalInformationActivity with views found by id under the source
 * view, and sends taps on the avatar-update row to the activity's onClick. Taps go through
 * DebouncingOnClickListener, which drops taps that follow each other too quickly. unbind undoes
 * both steps, nulling the fields and removing the listener, and throws IllegalStateException if
 * called twice.
 */
package com.selberio.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.views.CustomerImageView;
import com.selberio.user.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
    private PersonalInformationActivity target;
    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View updateAvatarView;

    public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
        this.target = target;

        target.api_civ_avatar = Utils.findRequiredViewAsType(source, R.id.api_civ_avatar, "field 'api_civ_avatar'", CustomerImageView.class);
        target.api_tv_nick_name = Utils.findRequiredViewAsType(source, R.id.api_tv_nick_name, "field 'api_tv_nick_name'", TextView.class);
        target.api_tv_email = Utils.findRequiredViewAsType(source, R.id.api_tv_email, "field 'api_tv_email'", TextView.class);
        target.api_tv_mobile = Utils.findRequiredViewAsType(source, R.id.api_tv_mobile, "field 'api_tv_mobile'", TextView.class);
        target.api_tv_username = Utils.findRequiredViewAsType(source, R.id.api_tv_username, "field 'api_tv_username'", TextView.class);
        updateAvatarView = Utils.findRequiredView(source, R.id.api_ll_update_avatar, "method 'onClick'");
        updateAvatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This uses the target captured from the constructor parameter, not the field, so
                // clearing this.target in unbind does not stop it; removing the listener below is
                // what ends the calls.
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.api_civ_avatar = null;
        target.api_tv_nick_name = null;
        target.api_tv_email = null;
        target.api_tv_mobile = null;
        target.api_tv_username = null;

        updateAvatarView.setOnClickListener(null);
        updateAvatarView = null;
    }
}
