/*
 * Settings screen that sets its own title and shows the app version name from the build
 * configuration, prefixed with V.
 */
package com.selberio.user.module.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.selberio.user.BuildConfig;
import com.selberio.user.R;

/**
 * 设置页面：显示当前版本
 */
public class SettingActivity extends FastTitleActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("设置");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView as_tv_version = findViewById(R.id.as_tv_version);
        // For example, a version name of 2.1.0 is shown as V2.1.0.
        as_tv_version.setText("V" + BuildConfig.VERSION_NAME);
    }
}
