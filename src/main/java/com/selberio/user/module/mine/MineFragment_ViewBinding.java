/*
 * Wires a MineFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by its resource id inside the given source view, checks it
 * against the expected widget class, and stores it in the matching fragment field. unbind() then
 * clears every one of those fields. It must be called after construction and only once per
 * binding.
 */
package com.selberio.user.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind(); null means the bindings were already cleared.
     */
    private MineFragment target;

    /**
     * The source view must contain every id below with the matching type, or the lookup fails; the
     * quoted field name is only used in that failure message.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.confirm_button = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm_button'", Button.class);
        target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
        target.email_user = Utils.findRequiredViewAsType(source, R.id.email_user, "field 'email_user'", TextView.class);
        target.phone_user = Utils.findRequiredViewAsType(source, R.id.phone_user, "field 'phone_user'", TextView.class);
        target.name_user = Utils.findRequiredViewAsType(source, R.id.name_user, "field 'name_user'", TextView.class);
        target.file_upload = Utils.findRequiredViewAsType(source, R.id.file_upload, "field 'file_upload'", TextView.class);
        target.file_excel = Utils.findRequiredViewAsType(source, R.id.file_excel, "field 'file_excel'", TextView.class);
        // Bound as a RelativeLayout rather than a TextView, so the layout's app_version element
        // must be a RelativeLayout for the cast to succeed.
        target.app_version = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'app_version'", RelativeLayout.class);
        target.app_version_tip = Utils.findRequiredViewAsType(source, R.id.app_version_tip, "field 'app_version_tip'", TextView.class);
        target.user_protocol = Utils.findRequiredViewAsType(source, R.id.user_protocol, "field 'user_protocol'", TextView.class);

        target.setting_img = Utils.findRequiredViewAsType(source, R.id.setting_img, "field 'setting_img'", ImageView.class);
        target.fm_tv_all_orders = Utils.findRequiredViewAsType(source, R.id.fm_tv_all_orders, "field 'fm_tv_all_orders'", TextView.class);
        target.fm_ll_wait_pay_orders = Utils.findRequiredViewAsType(source, R.id.fm_ll_wait_pay_orders, "field 'fm_ll_wait_pay_orders'", LinearLayout.class);
        target.fm_ll_pay_orders = Utils.findRequiredViewAsType(source, R.id.fm_ll_pay_orders, "field 'fm_ll_pay_orders'", LinearLayout.class);
        target.fm_ll_cancel_orders = Utils.findRequiredViewAsType(source, R.id.fm_ll_cancel_orders, "field 'fm_ll_cancel_orders'", LinearLayout.class);
        target.fm_tv_report_complaints = Utils.findRequiredViewAsType(source, R.id.fm_tv_report_complaints, "field 'fm_tv_report_complaints'", TextView.class);
     }

    @Override
    public void unbind() {
        // The reference is copied to a local so the field can be nulled first while the fields are
        // still reachable for clearing.
        MineFragment target = this.target;
        // A second unbind() call finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the fragment's references to these views, so they are not kept
        // reachable through the fragment after unbinding.
        target.confirm_button = null;
        target.img_header = null;
        target.email_user = null;
        target.phone_user = null;
        target.name_user = null;
        target.file_upload = null;
        target.file_excel = null;
        target.app_version = null;
        target.app_version_tip = null;
        target.user_protocol = null;
        target.setting_img=null;
        target.fm_tv_all_orders = null;
        target.fm_ll_wait_pay_orders  = null;
        target.fm_ll_pay_orders = null;
        target.fm_ll_cancel_orders  = null;
        target.fm_tv_report_complaints = null;
    }
}
