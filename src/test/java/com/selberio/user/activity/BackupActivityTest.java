package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest extends BackendTest {

    /** 标题栏中间的标题。 */
    private static String title(Activity activity) {
        // Assumes the first child of the content root holds the TitleBarView as its own first
        // child, and reads that bar's centre text.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((TitleBarView) root.getChildAt(0)).getTextView(Gravity.CENTER).getText().toString();
    }

    private static BackupActivity open() {
        return Robolectric.buildActivity(BackupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackupActivity.class)).setup().get();
    }

    private static void type(BackupActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edit_content)).setText(text);
    }

    private static String counter(BackupActivity activity) {
        return ((TextView) activity.findViewById(R.id.count_number)).getText().toString();
    }

    private static void submitAndWait(BackupActivity activity) {
        activity.findViewById(R.id.confirm_button).performClick();
        // Waits until no dialog shown during the test is still showing, which is taken as the
        // request having finished.
        TestEnv.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void feedbackReachesTheBackend() {
        TestEnv.loginAs("student01");
        BackupActivity activity = open();
        assertEquals("反馈建议", title(activity));
        type(activity, "希望增加夜间模式");
        // The typed text has 8 characters, so the counter reads 8 against the 300 limit.
        assertEquals("8/300", counter(activity));
        submitAndWait(activity);
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(java.util.List.of("希望增加夜间模式"), TestEnv.backend.feedbacks("student01"));
    }

    @Test
    public void buttonEnabledOnlyForOneTo300Characters() {
        TestEnv.loginAs("student01");
        BackupActivity activity = open();
        View button = activity.findViewById(R.id.confirm_button);
        assertFalse(button.isEnabled());
        // At 301 characters, one over the limit, the notice shows and the button stays disabled;
        // 300 characters enable it, and empty text disables it again.
        type(activity, "a".repeat(301));
        assertEquals("301/300", counter(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.more_notice).getVisibility());
        assertFalse(button.isEnabled());
        type(activity, "a".repeat(300));
        assertEquals(View.GONE, activity.findViewById(R.id.more_notice).getVisibility());
        assertTrue(button.isEnabled());
        type(activity, "");
        assertFalse(button.isEnabled());
    }

    @Test
    public void refusedFeedbackShowsServerMessageAndStays() {
        TestEnv.loginAs("student01");
        BackupActivity activity = open();
        type(activity, "   ");
        submitAndWait(activity);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
