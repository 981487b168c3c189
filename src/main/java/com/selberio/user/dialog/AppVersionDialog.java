package com.selberio.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.selberio.user.R;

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
    public AppVersionDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    private void initData() {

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
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }
    @Override
    public void show() {
        super.show();

    }
}
