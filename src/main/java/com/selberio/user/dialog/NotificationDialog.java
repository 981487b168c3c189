/*
 * Builds a two-button message dialog that can be configured. The setters store the title, message,
 * button labels and visibility flags and return the dialog for chaining. onCreate, run by the
 * first show(), finds the dialog_notification views and copies those values into them once. Button
 * clicks go to an OnClickBottomListener, which also receives the dialog itself. show() applies the
 * three visibility flags again on every call, but text set after the first show() never reaches
 * the views, because refreshView runs only from onCreate.
 */
package com.selberio.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selberio.user.R;

public class NotificationDialog extends Dialog {
    private TextView negativeBn;
    private TextView positiveBn;
    private TextView titleTv;
    private TextView messageTv;
    private String title;
    private String message;
    public OnClickBottomListener onClickBottomListener;
    private String positive;
    private String negative;
    private int imageResId = -1;
    private boolean isShowCancel = true;
    private boolean isShowConfirm = true;
    /**
     * Only show() reads this flag: refreshView shows the title whenever it is non-empty, and
     * show() then hides it when this flag is false.
     */
    private boolean isShowTitle = true;

    public NotificationDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void initEvent() {
        // With no listener set, a click does nothing; nothing here dismisses the dialog, so the
        // listener gets the dialog instance to act on.
        positiveBn.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick(NotificationDialog.this);
            }

        });
        negativeBn.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegativeClick(NotificationDialog.this);
            }
        });
    }

    private void initView() {
        negativeBn = (TextView) findViewById(R.id.negative);
        positiveBn = (TextView) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
    }

    /**
     * Needs the views from initView. Null or empty values fall back: no title hides the title
     * view, no message keeps the layout's own text, and empty labels use R.string.confirm and
     * R.string.cancel.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }

        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText(R.string.confirm);
        }

        if (!TextUtils.isEmpty(negative)) {
            negativeBn.setText(negative);
        } else {
            negativeBn.setText(R.string.cancel);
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
        setContentView(R.layout.dialog_notification);
        setCanceledOnTouchOutside(false);
        initView();
        // refreshView and initEvent both use the views that initView has just bound.
        refreshView();
        initEvent();
    }

    public NotificationDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public NotificationDialog setNegative(String negative) {
        this.negative = negative;
        return this;
    }

    public NotificationDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public NotificationDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public NotificationDialog setShowCancel(boolean showCancel) {
        isShowCancel = showCancel;
        return this;
    }

    public NotificationDialog setShowConfirm(boolean showConfirm) {
        isShowConfirm = showConfirm;
        return this;
    }

    public NotificationDialog setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
        return this;
    }

    /**
     * Only stores the value; after the first show() the view keeps the old text, although show()
     * still uses the new value to decide visibility.
     */
    public NotificationDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void show() {
        // super.show() comes first because on the first call it runs onCreate, which binds these
        // views; before that they are null. Example: with setShowTitle(false) and title "Hi",
        // refreshView makes the title visible, then the check below evaluates false && true and
        // hides it.
        super.show();
        positiveBn.setVisibility(isShowConfirm ? View.VISIBLE : View.GONE);
        negativeBn.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        titleTv.setVisibility(isShowTitle && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
    }

    public interface OnClickBottomListener {
        void onPositiveClick(NotificationDialog dialog);

        void onNegativeClick(NotificationDialog dialog);
    }
}
