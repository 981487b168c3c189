/*
 * Binds the four text views of CallPermissionActivity from a root view and nulls them again in
 * unbind. The click listeners set in the activity's initView rely on these fields. So binding must
 * finish before initView runs, and the fields must not be used after unbind.
 */
package com.selberio.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class CallPermissionActivity_ViewBinding implements Unbinder {
    private CallPermissionActivity target;

    public CallPermissionActivity_ViewBinding(CallPermissionActivity target) {
        // Without an explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CallPermissionActivity_ViewBinding(CallPermissionActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source as a TextView, or binding fails for
        // that field.
        target.sacp_tv_start_record_audio = Utils.findRequiredViewAsType(source, R.id.sacp_tv_start_record_audio, "field 'sacp_tv_start_record_audio'", TextView.class);
        target.sacp_tv_start_camera = Utils.findRequiredViewAsType(source, R.id.sacp_tv_start_camera, "field 'sacp_tv_start_camera'", TextView.class);
        target.sacp_tv_start_notification = Utils.findRequiredViewAsType(source, R.id.sacp_tv_start_notification, "field 'sacp_tv_start_notification'", TextView.class);
        target.sacp_tv_open_system_permission = Utils.findRequiredViewAsType(source, R.id.sacp_tv_open_system_permission, "field 'sacp_tv_open_system_permission'", TextView.class);

    }

    @Override
    public void unbind() {
        CallPermissionActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sacp_tv_start_record_audio = null;
        target.sacp_tv_start_camera = null;
        target.sacp_tv_start_notification = null;
        target.sacp_tv_open_system_permission = null;

    }
}
