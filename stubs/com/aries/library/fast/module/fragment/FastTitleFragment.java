// 替身 (stand-in): replacement for FastLib's FastTitleFragment, written from the app's calls.
package com.aries.library.fast.module.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aries.library.fast.basis.BasisFragment;
import com.aries.ui.view.title.TitleBarView;

/**
 * Fragment whose root is a vertical LinearLayout: a TitleBarView on top and the inflated
 * {@link #getContentLayout()} below. {@link #setTitleBar(TitleBarView)} runs before initView.
 */
public abstract class FastTitleFragment extends BasisFragment {

    private TitleBarView mTitleBar;

    public abstract void setTitleBar(TitleBarView titleBar);

    @Override
    protected View createRootView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBarView(inflater.getContext());
        root.addView(mTitleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = inflater.inflate(getContentLayout(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    protected void beforeInitView() {
        setTitleBar(mTitleBar);
    }
}
