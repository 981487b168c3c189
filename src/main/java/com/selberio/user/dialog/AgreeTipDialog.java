/*
 * Shows a modal dialog built from the dialog_agree_tip layout, with two buttons and two links, and
 * a tap outside it does not close it. On every click, each button handler reads the saved int
 * "hasAgreeTip" (default 0) through SPUtil. When BuildConfig.isStoreType is 1 and that value is 0,
 * the handler ends the process itself; otherwise it passes the click to the registered
 * OnClickBottomListener. Both links open the same agreement page in WebViewActivity. The views and
 * handlers are set up in onCreate, which the first show() triggers.
 */
package com.selberio.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.aries.library.fast.util.SPUtil;
import com.selberio.user.BuildConfig;
import com.selberio.user.R;
import com.selberio.user.activity.WebViewActivity;

public class AgreeTipDialog extends Dialog {
    private TextView negtiveBn;
    private TextView positiveBn;
    /**
     * Public and may stay null; a button click that skips the store-build branch then does
     * nothing.
     */
    public OnClickBottomListener onClickBottomListener;
    private Context mContext;
    private TextView click_article;
    private TextView dat_tv_event_2;

    public AgreeTipDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on each click rather than cached, so a value written elsewhere after
                // the dialog opened still decides the branch.
                int hasAgreeTip = (int) SPUtil.get(mContext, "hasAgreeTip", 0);
                // Store builds exit the app while the flag is still unset
                if (BuildConfig.isStoreType==1 && hasAgreeTip == 0){
                    Process.killProcess(Process.myPid());
                }else {
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onPositiveClick();
                    }
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hasAgreeTip = (int) SPUtil.get(mContext, "hasAgreeTip", 0);
                // Store builds set the flag and relaunch the app
                if (BuildConfig.isStoreType==1 && hasAgreeTip == 0){
                    // Writes 1 first, so after the relaunch this check is false and clicks from
                    // then on reach the listener instead.
                    SPUtil.put(mContext,"hasAgreeTip",1);
                    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // startActivity has to come before killProcess, because no line after the kill
                    // runs.
                    mContext.startActivity(intent);
                    Process.killProcess(Process.myPid());
                }else {
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onNegtiveClick();
                    }
                }
            }
        });

        click_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(mContext,"https://www.vendor.example/app/UserAgreement.html",true);
            }
        });
        dat_tv_event_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(mContext,"https://www.vendor.example/app/UserAgreement.html",true);
            }
        });
    }

    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        click_article = findViewById(R.id.click_article);
        dat_tv_event_2 = findViewById(R.id.dat_tv_event_2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agree_tip);
        // Only outside touches are blocked; the dialog's cancelable setting is left at its
        // default.
        setCanceledOnTouchOutside(false);
        // initView must run before initEvent, which attaches listeners to the four views it finds.
        initView();
        initEvent();
    }

    /**
     * Returns this so the call can be chained with the constructor and show(); it can be called
     * before or after show(), because the handlers read the field at click time.
     */
    public AgreeTipDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    public void show() {
        super.show();

    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
