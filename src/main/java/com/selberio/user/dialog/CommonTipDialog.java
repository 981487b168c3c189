/*
 * Confirmation dialog with a title, a message and positive and negative buttons, styled with the
 * custom dialog theme. The setters only store values and return the dialog for chaining. Views are
 * filled in onCreate, so values must be set before the dialog is first shown. Button clicks go to
 * the optional listener, and the dialog does not dismiss itself.
 */
package com.selberio.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.selberio.user.R;

/**
 * 通用提示对话框（标题、内容、确定/取消）
 */
public class CommonTipDialog extends Dialog {
    private String title;
    private String message;
    private OnClickBottomListener onClickBottomListener;

    public CommonTipDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_question);
        // Touching outside does not close the dialog; the back key keeps Dialog's default
        // handling.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.message)).setText(message);
        // Clicks with no listener set do nothing, and the dialog stays open.
        findViewById(R.id.positive).setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        findViewById(R.id.negtive).setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    /**
     * Overloads Dialog's setTitle(CharSequence); String arguments come here and are stored for
     * onCreate.
     */
    public CommonTipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonTipDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonTipDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
