package com.selberio.user.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.aries.library.fast.util.SPUtil;
import com.selberio.user.R;
import com.selberio.user.TestEnv;
import com.selberio.user.activity.LoginActivity;
import com.selberio.user.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestEnv.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        TestEnv.stopBackend();
    }

    @Test
    public void logoutReturnsToLogin() {
        TestEnv.loginAs("student01");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.confirm_button).performClick();
        TestEnv.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestEnv.waitUntil(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertEquals("", SPUtil.get(activity, "qqIMUserId", "x"));
        assertEquals(0, SPUtil.get(activity, "hasAgreeTip", -1));
    }
}
