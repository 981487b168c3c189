/*
 * Shows a dialog listing Country.getAll(), one row per country with its name and its code prefixed
 * by "+". Tapping a row passes that Country to the listener given to newInstance and then closes
 * the dialog. The listener is the fragment's only state, and only newInstance sets it.
 */
package com.selberio.user.module.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sahooz.library.countrypicker.Country;
import com.selberio.user.R;

/**
 * 国家/地区区号选择弹窗：列表为 Country.load(..) 已加载的国家（名称、区号），点击回调并关闭
 */
public class CountryPickerFragment extends DialogFragment {

    private OnPickCountryListener mListener;

    public static CountryPickerFragment newInstance(OnPickCountryListener listener) {
        CountryPickerFragment fragment = new CountryPickerFragment();
        // The listener lives only in this field, not in the arguments Bundle, so a copy the system
        // rebuilds after a configuration change starts with it null.
        fragment.mListener = listener;
        return fragment;
    }

    /**
     * 国旗的显示状态（View.VISIBLE / View.GONE）：本列表不显示国旗
     */
    public CountryPickerFragment setIsHiddenFlag(int visibility) {
        // Returns the same instance so the call can be chained after newInstance.
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout's root must itself be the RecyclerView, or this cast throws.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_country_picker, container, false);
        BaseQuickAdapter<Country, BaseViewHolder> adapter = new BaseQuickAdapter<Country, BaseViewHolder>(R.layout.adapter_country_picker_item, Country.getAll()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Country item) {
                // For a code of 86 the second text view shows "+86".
                helper.setText(R.id.acpi_tv_name, item.name)
                        .setText(R.id.acpi_tv_code, "+" + item.code);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            //重建后的弹窗没有回调，只关闭
            if (mListener != null) {
                mListener.onPick(adapter.getItem(position));
            }
            // Dismisses whether or not a listener was there to receive the pick.
            dismiss();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * 选中国家/地区的回调
     */
    public interface OnPickCountryListener {
        void onPick(Country country);
    }
}
