/*
 * Shows a modal dialog with a title, a message and two buttons, and reports the chosen button to
 * an ICheckVersionListener. Callers chain setData and then show. The first show triggers onCreate,
 * which inflates the layout, binds the views and copies the stored text into them once, so data
 * set after that first creation is not displayed.
 */
package com.selberio.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.selberio.user.R;
import com.selberio.user.version.ICheckVersionListener;

public class AppVersionDialog extends Dialog {
    private TextView negtiveBn;
    private TextView positiveBn;
    private TextView titleTv;
    private TextView messageTv;
    private String title;
    private String message;
    private String positive;
    private String negtive;
    private int imageResId = -1;
    private boolean isSingle = false;
    private Context mContext;
    private ICheckVersionListener listener;
    public AppVersionDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    /**
     * 设置标题、更新说明及按钮回调（确定 → onOkClick，取消 → onCancle）
     */
    public AppVersionDialog setData(String title, String message, ICheckVersionListener listener) {
        this.title = title;
        this.message = message;
        this.listener = listener;
        return this;
    }

    private void initData() {
        titleTv.setText(title);
        messageTv.setText(message);
        // Each button dismisses the dialog before calling the listener, so the callback runs with
        // the dialog already closing.
        positiveBn.setOnClickListener(v -> {
            dismiss();
            listener.onOkClick();
        });
        negtiveBn.setOnClickListener(v -> {
            dismiss();
            listener.onCancle();
        });
    }

    private void initView() {
        negtiveBn = (TextView) findViewById(R.id.negtive);
        positiveBn = (TextView) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_version);
        // Outside taps are ignored, but the dialog stays cancelable, so the back key closes it
        // without calling either listener method.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }
    @Override
    public void show() {
        super.show();

    }
}
