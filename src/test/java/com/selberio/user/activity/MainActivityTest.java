package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    @Test
    public void hostsMessagesAndMeTabs() {
        TestEnv.loginAs("student01");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.am_vp_content);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.my_home), pager.getAdapter().getPageTitle(0));
        assertEquals(activity.getString(R.string.mine), pager.getAdapter().getPageTitle(1));
    }
}
