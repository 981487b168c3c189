/*
 * Walks through the education-experience screens without a backend. The list shows nine entries, a
 * delete tap shows only a toast, and the add row opens AddEducationExperienceActivity for result.
 * ExcelActivity's base info row leads to BasicInformationActivity.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selberio.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EducationExperienceActivityTest {

    @Test
    public void listsEducationAndOpensAddScreen() {
        EducationExperienceActivity activity = Robolectric.buildActivity(EducationExperienceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EducationExperienceActivity.class)).setup().get();
        assertEquals("教育经历", ((TextView) activity.findViewById(R.id.vct_tv_title_name)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.aee_rv_education_list);
        // The adapter holds nine items right after setup.
        assertEquals(9, list.getAdapter().getItemCount());
        // Idling lets the RecyclerView lay out its rows, so that a first row exists for
        // getChildAt(0).
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).findViewById(R.id.aeel_iv_delete).performClick();
        assertEquals("删除教育经历", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.aee_ll_add_education_experience).performClick();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddEducationExperienceActivity.class.getName(), add.intent.getComponent().getClassName());
        // Opened for result with request code 1.
        assertEquals(1, add.requestCode);

        // The add screen is built from the captured intent, as the system would start it.
        AddEducationExperienceActivity addScreen = Robolectric.buildActivity(AddEducationExperienceActivity.class, add.intent).setup().get();
        assertEquals("添加教育经历", ((TextView) addScreen.findViewById(R.id.vct_tv_title_name)).getText().toString());
        // The back button in the shared title bar finishes the screen.
        addScreen.findViewById(R.id.vct_ll_comeback).performClick();
        assertTrue(addScreen.isFinishing());
    }

    @Test
    public void excelOpensBasicInformation() {
        ExcelActivity excel = Robolectric.buildActivity(ExcelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExcelActivity.class)).setup().get();
        // The base info row starts BasicInformationActivity with a plain start, not for result.
        excel.findViewById(R.id.base_info).performClick();
        Intent started = shadowOf(excel).getNextStartedActivity();
        assertEquals(BasicInformationActivity.class.getName(), started.getComponent().getClassName());

        BasicInformationActivity basic = Robolectric.buildActivity(BasicInformationActivity.class, started).setup().get();
        // After the commit click the gender field is still shown, so the screen has not moved
        // away.
        basic.findViewById(R.id.vct_tv_title_commit).performClick();
        assertTrue(basic.findViewById(R.id.abi_tv_gender).isShown());
        basic.findViewById(R.id.vct_ll_comeback).performClick();
        assertTrue(basic.isFinishing());
    }
}
