/*
 * Screen with a submit button and a basic-information row, both handled by the activity's own
 * onClick. The row opens BasicInformationActivity, and the submit branch does nothing. The title
 * bar shows the excel_title string as left text, with the main title set to null.
 */
package com.selberio.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.selberio.user.R;

public class ExcelActivity extends FastTitleActivity implements View.OnClickListener {


    /**
     * 提交
     */
    @BindView(R.id.commit_btn)
    TextView commit_btn;
    /**
     * 基本信息
     */
    @BindView(R.id.base_info)
    RelativeLayout base_info;

    @Override
    public int getContentLayout() {
        return R.layout.activity_excel;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Both views share this listener, and onClick tells them apart by view id.
        commit_btn.setOnClickListener(this);
        base_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:

                break;
            case R.id.base_info:
                startActivity(new Intent(this, BasicInformationActivity.class));
                break;
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView
                .setLeftText(getResources().getString(R.string.excel_title))
                .setTitleMainText(null);
    }

}
