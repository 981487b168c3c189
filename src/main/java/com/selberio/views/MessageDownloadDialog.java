/*
 * Shows a modal dialog with a title and a message, sized to half the screen width. Callers store
 * text with setTitle and setMessage before the first show. Showing the dialog runs onCreate, which
 * inflates the layout, resizes the root frame and then copies any non-empty text into the two text
 * views. Text set after onCreate has run is stored but not displayed, because refreshView is only
 * called from onCreate.
 */
package com.selberio.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aries.library.fast.R;

/**
 * 信息下载
 */
public class MessageDownloadDialog extends Dialog {

    private Context context;
    private TextView tv_message,  tv_title;
    private String title, message;
    private String negative, positive;
    public MessageDownloadDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    private void initEvent() {
    }
    private void initView() {
        tv_title = findViewById(R.id.title);
        tv_message = findViewById(R.id.message);

        // root width is half of the screen width
        FrameLayout dssc_fl_root = findViewById(R.id.dssc_fl_root);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int currentWidth = displayMetrics.widthPixels;
        ViewGroup.LayoutParams params = dssc_fl_root.getLayoutParams();

        // Integer arithmetic halves the screen width: a 1080 px wide screen gives 1*1080/2 = 540,
        // and an odd width such as 1081 rounds down to 540.
        params.width = 1*currentWidth/2;
        dssc_fl_root.setLayoutParams(params);

    }
    private void refreshView() {
        // A null or empty title or message leaves the layout's own text in place instead of
        // blanking the view.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
         }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }

    }

    public String getMessage() {
        return message;
    }


    public String getTitle() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_download);
        // Touches outside the dialog do not dismiss it. The back key still cancels it, since
        // cancelability is left at the Dialog default.
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    public MessageDownloadDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * This is an overload of Dialog.setTitle(CharSequence). A String argument picks this version,
     * which only stores the value for refreshView and returns this for chaining.
     */
    public MessageDownloadDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    @Override
    public void show() {
        super.show();
     }

}
