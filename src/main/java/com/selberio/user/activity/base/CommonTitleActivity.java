/*
 * Base screen that hides the framework title bar and inserts a custom title view at the top of the
 * content, with a back button, title text and a commit button. Subclasses override setTitleName to
 * supply the title and commit to handle the commit click.
 */
package com.selberio.user.activity.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.selberio.user.R;

/**
 * 带通用标题栏（返回、标题、提交）的页面
 */
public abstract class CommonTitleActivity extends FastTitleActivity {

    @Override
    protected void setupContentView() {
        super.setupContentView();
        // Takes the root view laid out by the base class and treats its first child as the
        // framework title bar, which is hidden rather than removed.
        ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).setVisibility(View.GONE);
        View title = getLayoutInflater().inflate(R.layout.view_common_title, root, false);
        // Inserted at index 0, so it sits above the hidden bar and the page content.
        root.addView(title, 0);
        ((TextView) title.findViewById(R.id.vct_tv_title_name)).setText(setTitleName());
        title.findViewById(R.id.vct_ll_comeback).setOnClickListener(v -> finish());
        title.findViewById(R.id.vct_tv_title_commit).setOnClickListener(v -> commit());
    }

    /**
     * 标题
     */
    protected String setTitleName() {
        return "";
    }

    /**
     * 提交
     */
    protected void commit() {
    }
}
