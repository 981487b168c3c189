/*
 * Checks how OrderActivity opens. For a logged-in user, the "fragmentIndex" extra chooses the
 * starting page among four order tabs. With an empty apiToken, the activity finishes with a toast
 * instead.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.aries.library.fast.util.SPUtil;
import com.google.android.material.tabs.TabLayout;
import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest extends BackendTest {

    @Test
    public void opensOnTheTabItIsGiven() {
        // The session is prepared before the activity is built, because the token check runs while
        // the activity is being created.
        TestEnv.loginAs("student01");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("fragmentIndex", 2)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.ao_tl_tab_type);
        ViewPager pager = activity.findViewById(R.id.ao_vp_content);
        assertEquals(4, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("已取消", tabs.getTabAt(3).getText());
        // Index 2 selects pager page 2 and also the tab labelled as paid, so the pager and the tab
        // layout stay in step.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("已支付", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    @Test
    public void finishesWithoutToken() {
        // Storing an empty string is enough for the screen to treat the token as missing, and it
        // finishes at once.
        SPUtil.put(RuntimeEnvironment.getApplication(), "apiToken", "");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("fragmentIndex", 1)).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.token_is_missing), ShadowToast.getTextOfLatestToast());
    }
}
