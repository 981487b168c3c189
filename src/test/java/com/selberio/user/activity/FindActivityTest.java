/*
 * Checks the user profile page opened with an "id" extra: for a known user it loads the nickname
 * and avatar from the backend and its report link opens the report-type page. For an unknown id it
 * shows a toast made from two string resources around that id.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindActivityTest extends BackendTest {

    @Before
    public void login() {
        TestEnv.loginAs("student01");
    }

    /** 像聊天页标题栏右键那样打开（bundle "id"）。 */
    private static FindActivity open(String userId) {
        // The page receives only the user id; everything else it shows is loaded afterwards.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindActivity.class).putExtra("id", userId);
        return Robolectric.buildActivity(FindActivity.class, intent).setup().get();
    }

    @Test
    public void showsUserAndOpensReport() {
        FindActivity activity = open("teacher01");
        TextView name = activity.findViewById(R.id.name_person);
        // The name loads asynchronously, so the test polls until the TextView is no longer empty
        // before comparing it.
        TestEnv.waitUntil(() -> name.getText().length() > 0);
        assertEquals("昵称： 王老师", name.getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.image_person)).getDrawable());

        activity.findViewById(R.id.afg_tv_report_complaints).performClick();
        assertEquals(ReportTypeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownUserShowsTip() {
        FindActivity activity = open("nobody");
        // The expected tip is built from the same resources, so it follows their wording; it wraps
        // the raw id, e.g. "nobody".
        String tip = activity.getString(R.string.get_user_info_tips_before) + "nobody"
                + activity.getString(R.string.get_user_info_tips_after);
        TestEnv.waitUntil(() -> tip.equals(ShadowToast.getTextOfLatestToast()));
    }
}
