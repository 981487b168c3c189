/*
 * Observer that shows a progress dialog on the current activity when the request starts. It
 * dismisses the dialog on the first item, on error or on completion, then passes items and errors
 * on to the base observer.
 */
package com.selberio.user.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.annotation.StringRes;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.FastStackUtil;

/**
 * 请求期间在当前页面显示加载框的 Observer
 */
public abstract class FastLoadingObserver<T> extends FastObserver<T> {
    private final String message;
    private ProgressDialog loadingDialog;

    public FastLoadingObserver() {
        this("加载中...");
    }

    /**
     * Resolves the string resource through the application when the observer is constructed.
     */
    public FastLoadingObserver(@StringRes int messageRes) {
        this(FastManager.getApplication().getString(messageRes));
    }

    public FastLoadingObserver(String message) {
        this.message = message;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // No dialog is shown when there is no current activity or it is finishing; the request
        // still runs.
        Activity activity = FastStackUtil.getInstance().getCurrent();
        if (activity != null && !activity.isFinishing()) {
            loadingDialog = ProgressDialog.show(activity, null, message);
        }
    }

    @Override
    public void onNext(T t) {
        dismissLoading();
        super.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        // Completion only dismisses the dialog and is not passed to the base observer.
        dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared, so the onComplete that follows onNext finds nothing left to dismiss.
        loadingDialog = null;
    }
}
