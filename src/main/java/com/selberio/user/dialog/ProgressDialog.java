/*
 * Shows a modal dialog holding a single progress bar that callers update through setProgress.
 */
package com.selberio.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.selberio.user.R;

public class ProgressDialog extends Dialog {
    private Context mContext;

    private ProgressBar mProgress;

    public ProgressDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    private void initView() {
        mProgress = (ProgressBar) findViewById(R.id.id_progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Must be called after the first show, because mProgress is bound only in onCreate; the value
     * is read against the bar's maximum set in the layout.
     */
    public void setProgress(int progress) {
        mProgress.setProgress(progress);
    }

    @Override
    public void show() {
        super.show();
    }
}
