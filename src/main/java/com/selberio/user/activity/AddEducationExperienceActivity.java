/*
 * Screen for adding an education entry. It gives the common title base its layout and a fixed
 * title, and leaves view setup and the title bar hook empty.
 */
package com.selberio.user.activity;

import android.os.Bundle;

import com.aries.ui.view.title.TitleBarView;
import com.selberio.user.R;
import com.selberio.user.activity.base.CommonTitleActivity;

/**
 * @desc 添加教育经历
 */
public class AddEducationExperienceActivity extends CommonTitleActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_education_experience;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    protected String setTitleName() {
        return "添加教育经历";
    }
}
