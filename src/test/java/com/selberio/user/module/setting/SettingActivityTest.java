package com.selberio.user.module.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;

import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.user.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends BackendTest {

    @Test
    public void opensFromTheMeTabWithItsTitle() {
        TestEnv.loginAs("student01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.setting_img).performClick();
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        TitleBarView titleBar = (TitleBarView) root.getChildAt(0);
        assertEquals("设置", titleBar.getTextView(Gravity.CENTER).getText().toString());
        assertEquals("V2.1.0", ((TextView) activity.findViewById(R.id.as_tv_version)).getText().toString());
    }
}
