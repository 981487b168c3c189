/*
 * Shows a web page from the URL passed in the starting intent. JavaScript is on, links open inside
 * the same view, and a progress bar hides once loading reaches 100. The title bar captured in
 * setTitleBar is later filled from the page title callback. An empty or missing URL closes the
 * screen at once.
 */
package com.selberio.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.selberio.user.R;

/**
 * 网页页面：用户协议、EXCEL上传等 H5 页面
 * 标题取网页标题
 */
public class WebViewActivity extends FastTitleActivity {
    /**
     * Intent extra keys shared by start and initView.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_SHOW_TITLE = "showTitle";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TitleBarView mTitleBarView;

    /**
     * 打开网页
     *
     * @param context   上下文
     * @param url       网页地址
     * @param showTitle 是否显示标题栏（标题为网页标题）
     */
    public static void start(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_SHOW_TITLE, showTitle);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        mTitleBarView = titleBar;
        // Starts empty and is filled once the page reports its title.
        titleBar.setTitleMainText("");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra(KEY_URL);
        // 没有地址（只带类名启动）时直接关闭
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebView = findViewById(R.id.awv_web_view);
        mProgressBar = findViewById(R.id.awv_pb_progress);

        mWebView.getSettings().setJavaScriptEnabled(true);
        //网页链接留在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar stays visible below 100 percent and is hidden at 100 or above.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Uses the title bar reference kept in setTitleBar.
                mTitleBarView.setTitleMainText(title);
            }
        });
        mWebView.loadUrl(url);
    }
}
