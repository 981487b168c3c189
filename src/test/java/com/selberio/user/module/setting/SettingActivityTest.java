/*
 * Builds the settings screen under Robolectric after TestEnv.loginAs and checks two rendered
 * strings: the centred title-bar text and the version label. The title lookup walks the view tree
 * by position, so it depends on how the layout is nested.
 */
package com.selberio.user.module.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;

import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends BackendTest {

    @Test
    public void showsItsTitleAndTheAppVersion() {
        TestEnv.loginAs("student01");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        // The content frame's first child is the activity's own root, and that root's first child
        // must be the TitleBarView. The casts assume this order and throw ClassCastException if it
        // changes.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TitleBarView titleBar = (TitleBarView) root.getChildAt(0);
        assertEquals("设置", titleBar.getTextView(Gravity.CENTER).getText().toString());
        assertEquals("V2.1.0", ((TextView) activity.findViewById(R.id.as_tv_version)).getText().toString());
    }
}
