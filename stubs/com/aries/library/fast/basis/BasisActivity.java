// 替身 (stand-in): replacement for FastLib's BasisActivity, written from the app's calls.
package com.aries.library.fast.basis;

import butterknife.ButterKnife;
import android.app.Activity;
import android.os.Bundle;

import com.aries.library.fast.util.FastStackUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base activity: onCreate pushes it on FastStackUtil, sets the content view from
 * {@link #getContentLayout()}, binds the ButterKnife views, then calls initView and loadData.
 * bindUntilEvent(ActivityEvent) comes from RxAppCompatActivity.
 */
public abstract class BasisActivity extends RxAppCompatActivity {

    protected Activity mContext;
    protected String TAG = getClass().getSimpleName();

    public abstract int getContentLayout();

    public abstract void initView(Bundle savedInstanceState);

    public void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        FastStackUtil.getInstance().push(this);
        setupContentView();
        ButterKnife.bind(this);
        beforeInitView();
        initView(savedInstanceState);
        loadData();
    }

    /** Sets the content view; FastTitleActivity wraps the layout under a title bar. */
    protected void setupContentView() {
        setContentView(getContentLayout());
    }

    /** Runs after view binding and before initView (FastTitleActivity calls setTitleBar here). */
    protected void beforeInitView() {
    }

    /** Finishes every open activity. */
    public void quitApp() {
        FastStackUtil.getInstance().popAll(null);
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        FastStackUtil.getInstance().pop(this);
        super.onDestroy();
    }
}
