/*
 * Tests the group member picker that the chat page opens for "@" mentions. The list shows an "所有人"
 * entry followed by the members, and a keyword filter narrows it. Tapping members toggles them,
 * and the "完成(n)" button finishes with result code 3 and two strings, names and ids, each followed
 * by a space in tap order. Tapping "所有人" finishes at once with the at-all id.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.xw.repo.xedittext.XEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupMemberActivityTest extends BackendTest {

    @Before
    public void login() {
        TestEnv.loginAs("student01");
    }

    /** 像聊天页输入 "@" 时那样打开。 */
    private static GroupMemberActivity open() {
        // The group id travels under the extra key intent_code_other_key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class)
                .putExtra("intent_code_other_key", "group01");
        GroupMemberActivity activity = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup().get();
        // The last member's name appearing shows that the list has loaded.
        TestEnv.waitUntil(() -> rows(activity).contains("李老师"));
        return activity;
    }

    private static RecyclerView list(GroupMemberActivity activity) {
        return activity.findViewById(R.id.agm_rv_member_list);
    }

    /**
     * Joins each bound row's name with a trailing comma, e.g. "所有人,王老师,李老师,".
     */
    private static String rows(GroupMemberActivity activity) {
        StringBuilder out = new StringBuilder();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.aml_civ_member_name)).getText()).append(',');
        }
        return out.toString();
    }

    /**
     * Only rows that are currently bound children can be found; any other name fails the test.
     */
    private static void clickRow(GroupMemberActivity activity, String name) {
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.aml_civ_member_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void searchChooseSeveralAndReturnThem() {
        GroupMemberActivity activity = open();
        // The "所有人" entry comes first, then members in group order.
        assertEquals("所有人,学生小明,王老师,李老师,", rows(activity));

        ((XEditText) activity.findViewById(R.id.agm_et_keyword)).setText("老师");
        // Filtering by "老师" drops the student but keeps the "所有人" entry.
        TestEnv.waitUntil(() -> rows(activity).equals("所有人,王老师,李老师,"));
        clickRow(activity, "王老师");
        clickRow(activity, "李老师");
        // The done button's label carries the selected count, so finding "完成(2)" also checks that
        // both taps counted.
        TestEnv.findText(activity.getWindow().getDecorView(), "完成(2)").performClick();

        assertTrue(activity.isFinishing());
        assertEquals(3, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Names and ids come out in tap order, each followed by a space.
        assertEquals("王老师 李老师 ", result.getStringExtra("user_namecard_select"));
        assertEquals("teacher01 teacher02 ", result.getStringExtra("user_id_select"));
    }

    @Test
    public void secondTapUnselectsAndAllReturnsAtAll() {
        GroupMemberActivity activity = open();
        clickRow(activity, "王老师");
        clickRow(activity, "李老师");
        // A second tap on the same member removes it, leaving only teacher02.
        clickRow(activity, "王老师");
        TestEnv.findText(activity.getWindow().getDecorView(), "完成(1)").performClick();
        assertEquals("teacher02 ", shadowOf(activity).getResultIntent().getStringExtra("user_id_select"));

        GroupMemberActivity all = open();
        // Tapping "所有人" finishes straight away, with no done button.
        clickRow(all, "所有人");
        assertTrue(all.isFinishing());
        assertEquals(3, shadowOf(all).getResultCode());
        assertEquals("所有人", shadowOf(all).getResultIntent().getStringExtra("user_namecard_select"));
        // The id is the fixed at-all string, not a member id.
        assertEquals("__kImSDK_MesssageAtALL__", shadowOf(all).getResultIntent().getStringExtra("user_id_select"));
    }
}
