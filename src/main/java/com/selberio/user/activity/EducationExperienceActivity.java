/*
 * Shows a vertical list of education entries in a RecyclerView, fed by a list holding nine copies
 * of the same string. The list's rows keep the item layout as inflated, since convert sets nothing
 * on them. initView builds the adapter before initEvent registers its child-click listener on it.
 * The edit and delete icons on each row only show a toast. The add row opens
 * AddEducationExperienceActivity for a result, and that result is just passed to the superclass.
 */
package com.selberio.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selberio.user.R;
import com.selberio.user.activity.base.CommonTitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育经历
 */
public class EducationExperienceActivity extends CommonTitleActivity {
    @BindView(R.id.aee_rv_education_list)
    RecyclerView aee_rv_education_list;
    private List<String> list = new ArrayList<String>();
    private BaseQuickAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_education_experience;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters: initEvent dereferences the adapter field, which only initAdapter assigns,
        // so swapping these calls throws a NullPointerException.
        initAdapter();
        initEvent();
    }

    private void initAdapter() {
        list.add("111");
        list.add("111");
        list.add("111");
        list.add("111");
        list.add("111");
        list.add("111");
        list.add("111");
        list.add("111");
        list.add("111");
        // convert leaves each row as inflated from adapter_eucation_experience_list; the item's
        // string is never shown.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_eucation_experience_list, list) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {

            }
        };
        // Only the views registered here reach the item-child click listener set in initEvent.
        adapter.addChildClickViewIds(R.id.aeel_iv_edit, R.id.aeel_iv_delete);
        aee_rv_education_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        aee_rv_education_list.setAdapter(adapter);
    }

    private void initEvent() {
        // The lambda's adapter parameter shadows the field, and position is the index of the
        // clicked row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.aeel_iv_edit:
                    ToastUtil.show("编辑教育经历");
                    break;
                case R.id.aeel_iv_delete:
                    ToastUtil.show("删除教育经历");
                    break;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.aee_ll_add_education_experience)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.aee_ll_add_education_experience:
                // Request code 1 is what onActivityResult receives when the add screen returns.
                startActivityForResult(new Intent(this, AddEducationExperienceActivity.class), 1);
                break;
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {

    }

    @Override
    protected String setTitleName() {
        // The title comes from here, while setTitleBar leaves the bar unchanged.
        return "教育经历";
    }
}
