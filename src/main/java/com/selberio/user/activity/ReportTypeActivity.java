/*
 * Lists report reasons taken from a string array resource, one row per entry. Tapping a row opens
 * BackupActivity with that row's text as the "title" extra and then closes this screen. Each array
 * entry becomes a CustomerEntity in customerEntities; the adapter shows that list and the click
 * handler reads it by position.
 */
package com.selberio.user.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selberio.user.R;
import com.selberio.user.entity.CustomerEntity;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeActivity extends FastTitleActivity {
    @BindArray(R.array.array_report_text)
    String[] array_report_text;
    @BindView(R.id.srt_rv_report_list)
    RecyclerView srt_rv_report_list;

    private List<CustomerEntity> customerEntities = new ArrayList<>();
    private BaseQuickAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_report_type;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Entries keep the array's order, so list position i holds array entry i, which the click
        // handler depends on.
        for (String type : array_report_text) {
            customerEntities.add(new CustomerEntity().setText(type));
        }
        adapter = new BaseQuickAdapter<CustomerEntity, BaseViewHolder>(R.layout.adapter_report_type_item, customerEntities) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerEntity item) {
                // arti_iv_line is hidden only for the first row, so with 3 reasons exactly 2 rows
                // show it.
                helper.setText(R.id.arti_tv_text, item.getText())
                        .setGone(R.id.arti_iv_line, helper.getLayoutPosition() == 0);
            }
        };

        srt_rv_report_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        srt_rv_report_list.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            startActivity(new Intent(mContext, BackupActivity.class)
                    .putExtra("title", customerEntities.get(position).getText()));
            // Closing after the start means going back from BackupActivity skips this list of
            // reasons.
            finish();
        });
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("举报");
    }
}
