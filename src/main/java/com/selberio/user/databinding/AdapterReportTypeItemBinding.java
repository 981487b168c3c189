/*
 * Binds the adapter_report_type_item layout: a LinearLayout root with an ImageView arti_iv_line
 * and a TextView arti_tv_text. Both inflate overloads end in bind, which looks up the two children
 * in that order. bind returns the binding when both exist and throws a NullPointerException naming
 * the first missing ID otherwise.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class AdapterReportTypeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView artiIvLine;

    @NonNull
    public final TextView artiTvText;

    /**
     * Private, so instances come only from bind, after it has checked every view.
     */
    private AdapterReportTypeItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView artiIvLine, @NonNull TextView artiTvText) {
        this.rootView = rootView;
        this.artiIvLine = artiIvLine;
        this.artiTvText = artiTvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterReportTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching. Because there is no parent, the inflated
        // root's layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterReportTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_report_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterReportTypeItemBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.arti_iv_line;
            ImageView artiIvLine = rootView.findViewById(id);
            if (artiIvLine == null) {
                break missingId;
            }

            id = R.id.arti_tv_text;
            TextView artiTvText = rootView.findViewById(id);
            if (artiTvText == null) {
                break missingId;
            }

            return new AdapterReportTypeItemBinding((LinearLayout) rootView, artiIvLine,
                artiTvText);
        }
        // id still holds the ID whose lookup returned null. getResourceName converts it to its
        // package:type/entry name so the message shows a readable ID rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
