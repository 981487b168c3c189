/*
 * Basic information screen that binds six text views for title, gender, Chinese name, nationality
 * and passport first and last names. Its view setup and title bar hooks are empty. Its commit
 * override runs the base commit and then only logs.
 */
package com.selberio.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.ui.view.title.TitleBarView;
import com.selberio.user.R;
import com.selberio.user.activity.base.CommonTitleActivity;

/**
 * @desc 基础信息
 */
public class BasicInformationActivity extends CommonTitleActivity {
    @BindView(R.id.abi_tv_title)
    TextView abi_tv_title;
    @BindView(R.id.abi_tv_gender)
    TextView abi_tv_gender;
    @BindView(R.id.abi_tv_chinese_name)
    TextView abi_tv_chinese_name;
    @BindView(R.id.abi_tv_nationality)
    TextView abi_tv_nationality;
    @BindView(R.id.abi_tv_passport_first_name)
    TextView abi_tv_passport_first_name;
    @BindView(R.id.abi_tv_passport_last_name)
    TextView abi_tv_passport_last_name;

    @Override
    public int getContentLayout() {
        return R.layout.activity_basic_information;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    protected void commit() {
        super.commit();
        LoggerManager.e(TAG, "commit");
    }
}
