/*
 * Shows the user's orders as four OrderFragment pages, numbered 0 to 3, in a ViewPager linked to a
 * TabLayout. initView reads the starting page from the intent and the stored apiToken. With no
 * token it shows a message and closes before any page is built. Otherwise initFragment hands the
 * same token to each page.
 */
package com.selberio.user.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.SPUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.google.android.material.tabs.TabLayout;
import com.selberio.user.R;
import com.selberio.user.adapter.FragmentAdapter;
import com.selberio.user.module.order.OrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class OrderActivity extends FastTitleActivity {

    @BindArray(R.array.array_order_title_type)
    String[] array_order_title_type;

    @BindView(R.id.ao_tl_tab_type)
    TabLayout ao_tl_tab_type;

    @BindView(R.id.ao_vp_content)
    ViewPager ao_vp_content;

    private List<Fragment> fragmentList = new ArrayList<>();
    private int index;

    private void initFragment(String token) {
        fragmentList.add(OrderFragment.newInstance(0, token));
        fragmentList.add(OrderFragment.newInstance(1, token));
        fragmentList.add(OrderFragment.newInstance(2, token));
        fragmentList.add(OrderFragment.newInstance(3, token));
        // A limit equal to the page count keeps all four fragments alive while swiping, instead of
        // recreating them.
        ao_vp_content.setOffscreenPageLimit(fragmentList.size());
        ao_vp_content.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList, array_order_title_type));
        ao_vp_content.setCurrentItem(index);
        // Runs after the adapter and current item are set, so the tabs are built from the
        // adapter's pages and the selected tab matches the starting page.
        ao_tl_tab_type.setupWithViewPager(ao_vp_content);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Defaults to the first page when the caller passes no index; ViewPager clamps values
        // outside 0 to 3.
        index = getIntent().getIntExtra("fragmentIndex", 0);
        String token = (String) SPUtil.get(YLAppLication.getContext(), "apiToken", "");
        if (TextUtils.isEmpty(token)) {
            ToastUtil.show(R.string.token_is_missing);
            finish();
            return;
        }
        initFragment(token);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setLeftText(getResources().getString(R.string.order_title)).setTitleMainText(null);
    }

}
