// 替身 (stand-in): replacement for FastLib's FastTitleActivity, written from the app's calls.
package com.aries.library.fast.module.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aries.library.fast.basis.BasisActivity;
import com.aries.ui.view.title.TitleBarView;

/**
 * Activity whose content is a vertical LinearLayout: a TitleBarView on top and the inflated
 * {@link #getContentLayout()} below. {@link #setTitleBar(TitleBarView)} runs before initView;
 * the left text finishes the activity unless the caller sets its own listener.
 */
public abstract class FastTitleActivity extends BasisActivity {

    private TitleBarView mTitleBar;

    public abstract void setTitleBar(TitleBarView titleBar);

    @Override
    protected void setupContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new TitleBarView(this);
        mTitleBar.setLeftText("<");
        mTitleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(mTitleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = getLayoutInflater().inflate(getContentLayout(), root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    protected void beforeInitView() {
        setTitleBar(mTitleBar);
    }
}
