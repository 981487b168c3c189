/*
 * Drives MainPermissionUtil's two prompts against shadowed system services and inspects the
 * resulting dialogs through ShadowDialog. The notification test checks that the prompt appears
 * once while notifications stay off, and that it closes on the positive button once they are on.
 * The background test checks the step text and that the picture button starts ImagePagerActivity
 * with two resource URIs. It also checks that a later request ties its dialog to the requesting
 * activity, and that closing stores a preference flag which suppresses further prompts. The
 * singleton from getInstance carries state across calls within a test.
 */
package com.selberio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aries.library.fast.R;
import com.aries.library.fast.util.SPUtil;
import com.selberio.view.pictureviewer.ImagePagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainPermissionUtilTest {

    @Test
    public void asksForNotificationsOnceUntilTurnedOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        ShadowSettings.setCanDrawOverlays(true);

        MainPermissionUtil.getInstance().requestPermission(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("为方便查看即时消息，请开启通知栏权限", text(dialog, R.id.message));
        assertEquals(activity.getString(R.string.common_tip), text(dialog, R.id.title));
        // The prompt offers only the positive button; the negative one is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.negative).getVisibility());
        // 已提示过：不再弹出第二个
        MainPermissionUtil.getInstance().requestPermission(activity);
        // The second request leaves the latest dialog unchanged, so no new dialog was created
        // while the first was still tracked.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // 用户在通知设置中开启后点确定，提示关闭
        shadowOf(notifications).setNotificationsEnabled(true);
        // The positive click comes only after notifications are reported enabled, and the dialog
        // must close in that state.
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsXiaomiBackgroundStepsWithPictures() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowBuild.setBrand("Xiaomi");
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // The op mode for this app's uid and package is set to ignored before the background
        // request is made.
        shadowOf(appOps).setMode(10021, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_IGNORED);

        MainPermissionUtil.getInstance().requestBackgroundPermission(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog, R.id.message).endsWith("开启步骤：设置-应用设置-应用管理-应用权限管理-有录网-后台弹出界面/锁屏显示"));
        assertEquals("开启图示", text(dialog, R.id.negative));

        dialog.findViewById(R.id.negative).performClick();
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pictures.getComponent().getClassName());
        // Exactly two pictures are passed under picture_list. The first one is an android.resource
        // URI, so the images come from packaged resources.
        assertEquals(2, pictures.getStringArrayListExtra("picture_list").size());
        assertTrue(pictures.getStringArrayListExtra("picture_list").get(0).startsWith("android.resource://"));

        // 之后从另一个页面请求：弹窗属于该页面，图示也从该页面打开
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainPermissionUtil.getInstance().requestBackgroundPermission(other);
        Dialog otherDialog = ShadowDialog.getLatestDialog();
        // The same singleton is reused with a second activity. The new dialog's owner must be that
        // activity, and the picture button must start from it rather than from the first.
        assertSame(other, otherDialog.getOwnerActivity());
        otherDialog.findViewById(R.id.negative).performClick();
        assertEquals(ImagePagerActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());

        // 关闭后记住，不再提示
        MainPermissionUtil.getInstance().requestBackgroundPermission(other);
        // Closing stores 1 under show_background_dialog. After ShadowDialog.reset clears the
        // record, a request from the first activity must show no dialog at all.
        otherDialog.findViewById(R.id.close).performClick();
        assertEquals(1, SPUtil.getInteger("show_background_dialog"));
        ShadowDialog.reset();
        MainPermissionUtil.getInstance().requestBackgroundPermission(activity);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Reads the text of a TextView inside the dialog. It throws ClassCastException if the id names
     * another view type, and NullPointerException if the id is absent.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
