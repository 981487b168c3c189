/*
 * Shows a permission-settings prompt with a title, a message, confirm and cancel buttons, and a
 * close icon. Chained setters store texts and flags. onCreate runs inside the first show and binds
 * the views. refreshView then applies the texts, falling back to the common sure/cancel strings,
 * and initEvent forwards the button clicks to OnClickBottomListener. show() applies the visibility
 * and cancel flags again after super.show(), so flags set before any show take effect. The close
 * icon records a value through SPUtil and dismisses the dialog on its own.
 */
package com.selberio.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.library.fast.R;
import com.aries.library.fast.util.SPUtil;

/**
 * 开启后台运行
 */
public class OpenPermissionSettingsDialog2 extends Dialog {

    private Context context;
    private TextView negativeBn, positiveBn, titleTv, messageTv;
    /**
     * While this is null, tapping confirm or cancel does nothing and the dialog stays open.
     */
    public OnClickBottomListener onClickBottomListener;
    private ImageView close;

    private String title, message, negative, positive;
    private int imageResId = -1;
    private boolean isShowCancel = true, isShowConfirm = true, isShowTitle = true;
    private LinearLayout dops_ll_not_remind;
    private ImageView dops_iv_not_remind;//不再提示  false(为选中) true选中
    /**
     * show() applies this flag to both outside-touch dismissal and back-key cancel. It defaults to
     * true.
     */
    private boolean cancel = true;

    public OpenPermissionSettingsDialog2(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    private void initEvent() {

        // Neither button dismisses the dialog itself. The listener receives the dialog so it can
        // call dismiss.
        positiveBn.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick(OpenPermissionSettingsDialog2.this);
            }
        });
        negativeBn.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegativeClick(OpenPermissionSettingsDialog2.this);
            }
        });

    }

    private void initView() {
        negativeBn = (TextView) findViewById(R.id.negative);
        positiveBn = (TextView) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        close = (ImageView) findViewById(R.id.close);
        dops_ll_not_remind = (LinearLayout) findViewById(R.id.dops_ll_not_remind);
        dops_iv_not_remind = (ImageView) findViewById(R.id.dops_iv_not_remind);
        // The not-remind row is hidden right after it is found, and nothing in this class makes it
        // visible again.
        dops_ll_not_remind.setVisibility(View.GONE);
        close.setOnClickListener(v -> {
            // Stores integer 1 under the key "show_background_dialog" before dismissing. The
            // listener is not called on this path.
            SPUtil.put(context, "show_background_dialog", 1);
            dismiss();
        });
    }

    private void refreshView() {
        // show() runs after this and sets the title's visibility from isShowTitle alone. For
        // example, a null title with isShowTitle true ends up visible and showing the layout's own
        // text.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        // A null or empty button label falls back to R.string.common_sure for confirm and
        // R.string.common_cancel for cancel.
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText(R.string.common_sure);
        }
        if (!TextUtils.isEmpty(negative)) {
            negativeBn.setText(negative);
        } else {
            negativeBn.setText(R.string.common_cancel);
        }
        positiveBn.setVisibility(isShowConfirm ? View.VISIBLE : View.GONE);
        negativeBn.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getMessage() {
        return message;
    }

    public String getNegative() {
        return negative;
    }

    public String getPositive() {
        return positive;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowCancel() {
        return isShowCancel;
    }

    public boolean isShowConfirm() {
        return isShowConfirm;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_permission_settings);
        initView();
        refreshView();
        initEvent();

    }

    /**
     * This only stores the flag. It takes effect at the next call to show().
     */
    public OpenPermissionSettingsDialog2 setCanceledOnOutside(boolean can) {
        this.cancel = can;
        return this;
    }

    /**
     * The resource id is resolved at once through context.getString, so an invalid id throws
     * Resources.NotFoundException here rather than at show time.
     */
    public OpenPermissionSettingsDialog2 setMessage(int message) {
        this.message = context.getString(message);
        return this;
    }

    public OpenPermissionSettingsDialog2 setMessage(String message) {
        this.message = message;
        return this;
    }

    public OpenPermissionSettingsDialog2 setNegative(String negative) {
        this.negative = negative;
        return this;
    }

    public OpenPermissionSettingsDialog2 setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public OpenPermissionSettingsDialog2 setPositive(int positive) {
        this.positive = context.getString(positive);
        return this;
    }

    public OpenPermissionSettingsDialog2 setPositive(String positive) {
        this.positive = positive;
        return this;
    }


    public OpenPermissionSettingsDialog2 setShowCancel(boolean showCancel) {
        isShowCancel = showCancel;
        return this;
    }

    public OpenPermissionSettingsDialog2 setShowConfirm(boolean showConfirm) {
        isShowConfirm = showConfirm;
        return this;
    }

    public OpenPermissionSettingsDialog2 setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
        return this;
    }

    public OpenPermissionSettingsDialog2 setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A separate name is needed because Dialog already declares setTitle(int) returning void, and
     * the same signature with a different return type would not compile.
     */
    public OpenPermissionSettingsDialog2 setTitleResourceId(int title) {
        this.title = context.getString(title);
        return this;
    }


    @Override
    public void show() {
        // super.show() triggers onCreate on the first call, which binds positiveBn, negativeBn and
        // titleTv. The lines below must therefore follow it, or the first show would hit null
        // views.
        super.show();
        positiveBn.setVisibility(isShowConfirm ? View.VISIBLE : View.GONE);
        negativeBn.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        titleTv.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        setCanceledOnTouchOutside(cancel);
        setCancelable(cancel);
    }

    /**
     * Receives the dialog that was clicked, so one listener can serve several dialogs and dismiss
     * the right one.
     */
    public interface OnClickBottomListener {
        void onNegativeClick(OpenPermissionSettingsDialog2 dialog);

        void onPositiveClick(OpenPermissionSettingsDialog2 dialog);
    }
}
