/*
 * Sets ReportTypeActivity's RecyclerView field and its array of report texts. The array comes from
 * the resources of the source view's context, so it needs no view lookup. unbind clears only the
 * RecyclerView and leaves array_report_text set. A second call to unbind throws
 * IllegalStateException.
 */
package com.selberio.user.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class ReportTypeActivity_ViewBinding implements Unbinder {
    private ReportTypeActivity target;

    public ReportTypeActivity_ViewBinding(ReportTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportTypeActivity_ViewBinding(ReportTypeActivity target, View source) {
        this.target = target;
        target.srt_rv_report_list = Utils.findRequiredViewAsType(source, R.id.srt_rv_report_list, "field 'srt_rv_report_list'", RecyclerView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        // Read once at bind time; ReportTypeActivity iterates this array in initView to build its
        // rows.
        target.array_report_text = resources.getStringArray(R.array.array_report_text);
    }

    @Override
    public void unbind() {
        ReportTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srt_rv_report_list = null;
    }
}
