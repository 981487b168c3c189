/*
 * Builds a configurable confirm/cancel dialog whose chained setters store a title, a message,
 * button labels and three visibility flags before display. On first show, onCreate inflates the
 * layout, binds the views, applies the text through refreshView and wires the buttons through
 * initEvent. Text is applied only then, while show reapplies the three flags on every call. The
 * cancel button calls the listener and then dismisses, whereas the confirm button only calls the
 * listener, leaving dismissal to it.
 */
package com.selberio.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selberio.user.R;

public class ExitChatGroupDialog extends Dialog {
    private TextView negativeBn;
    private TextView positiveBn;
    private TextView titleTv;
    private TextView messageTv;
    private String title;
    private String message;
    /**
     * Read at click time, so it can be set or replaced after the dialog is shown; with null, taps
     * do nothing beyond the cancel button's own dismiss.
     */
    public OnClickBottomListener onClickBottomListener;
    private String positive;
    private String negative;
    private int imageResId = -1;
    private boolean isShowCancel = true;
    private boolean isShowConfirm = true;
    private boolean isShowTitle = true;

    private Context context;

    public ExitChatGroupDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    private void initEvent() {
        // No dismiss here: the listener receives this dialog and must close it itself if
        // confirming should end it.
        positiveBn.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick(ExitChatGroupDialog.this);
            }

        });
        negativeBn.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegativeClick(ExitChatGroupDialog.this);
            }
            dismiss();
        });
    }

    private void initView() {
        negativeBn = (TextView) findViewById(R.id.negative);
        positiveBn = (TextView) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
    }

    /**
     * A null or empty title hides the title view; an empty message keeps whatever text the layout
     * defines; empty labels fall back to the confirm and cancel string resources.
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
        setContentView(R.layout.dialog_exit_chat_group);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    /**
     * Resource ids are resolved to strings immediately with the constructor's context, so an
     * unknown id fails at this call rather than at display.
     */
    public ExitChatGroupDialog setMessage(int resourceId) {
        message = context.getString(resourceId);
        return this;
    }

    public ExitChatGroupDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ExitChatGroupDialog setNegative(int resourceId) {
        negative = context.getString(resourceId);
        return this;
    }

    public ExitChatGroupDialog setNegative(String negative) {
        this.negative = negative;
        return this;
    }

    public ExitChatGroupDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public ExitChatGroupDialog setPositive(int resourceId) {
        positive = context.getString(resourceId);
        return this;
    }

    public ExitChatGroupDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public ExitChatGroupDialog setShowCancel(boolean showCancel) {
        isShowCancel = showCancel;
        return this;
    }

    public ExitChatGroupDialog setShowConfirm(boolean showConfirm) {
        isShowConfirm = showConfirm;
        return this;
    }

    public ExitChatGroupDialog setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
        return this;
    }

    public ExitChatGroupDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ExitChatGroupDialog setTitleResourceId(int resourceId) {
        title = context.getString(resourceId);
        return this;
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first display, so the views are bound before the flags
        // are read below.
        super.show();
        positiveBn.setVisibility(isShowConfirm ? View.VISIBLE : View.GONE);
        negativeBn.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        // This overrides the visibility refreshView chose from the text: with an empty title and
        // isShowTitle true, refreshView hides the title, then this line shows it again with no
        // text set.
        titleTv.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
    }

    /**
     * Callbacks for the two buttons, each passed this dialog so the handler can dismiss or inspect
     * it.
     */
    public interface OnClickBottomListener {
        void onPositiveClick(ExitChatGroupDialog dialog);

        void onNegativeClick(ExitChatGroupDialog dialog);
    }
}
