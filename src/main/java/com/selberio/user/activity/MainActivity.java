/*
 * Main screen with two tabs, home and mine, held in a view pager. The tab strip takes its labels
 * from the adapter's page titles. The screen also reads the saved user role from shared
 * preferences.
 */
package com.selberio.user.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aries.library.fast.basis.BasisActivity;
import com.aries.library.fast.util.SPUtil;
import com.google.android.material.tabs.TabLayout;
import com.selberio.user.R;
import com.selberio.user.adapter.FragmentAdapter;
import com.selberio.user.module.main.HomeFragment;
import com.selberio.user.module.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：消息、我的
 */
public class MainActivity extends BasisActivity {
    //用户身份（我的页面获取名片后写入SP user_role）
    private int role;

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        // Titles must stay in the same order as the fragments, because the adapter looks up both
        // by the same position.
        String[] titles = {getString(R.string.my_home), getString(R.string.mine)};
        ViewPager viewPager = findViewById(R.id.am_vp_content);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.am_tl_tab)).setupWithViewPager(viewPager);
        // Runs after the pager is set up, so the stored role is loaded each time the view is
        // built.
        setRole();
    }

    public void setRole() {
        // Reads user_role and falls back to 0 when nothing has been stored yet.
        role = (int) SPUtil.get(mContext, "user_role", 0);
    }
}
