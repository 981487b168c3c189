/*
 * Exercises the call-permission screen without a backend. Its rows ask for microphone and camera
 * permission and update their text from the result, and two rows open system settings pages.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.selberio.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallPermissionActivityTest {

    @Test
    public void asksCallPermissionsAndOpensSettings() {
        CallPermissionActivity activity = Robolectric.buildActivity(CallPermissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallPermissionActivity.class)).setup().get();
        // The two permission rows start out with their prompt texts, before any grant.
        TextView audio = activity.findViewById(R.id.sacp_tv_start_record_audio);
        TextView camera = activity.findViewById(R.id.sacp_tv_start_camera);
        assertEquals("开启录音权限", audio.getText().toString());
        assertEquals("开启摄像头权限", camera.getText().toString());
        // The test expects notifications to be reported as already enabled in this environment.
        assertEquals("消息通知栏权限，已开启", ((TextView) activity.findViewById(R.id.sacp_tv_start_notification)).getText().toString());

        audio.performClick();
        // Clicking the audio row requests RECORD_AUDIO; the result is then fed in by hand with
        // request code 0.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("录音权限，已开启", audio.getText().toString());
        camera.performClick();
        // The camera uses request code 1, and a denial leaves the row at its prompt text.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("开启摄像头权限", camera.getText().toString());

        activity.findViewById(R.id.sacp_tv_open_system_permission).performClick();
        Intent system = shadowOf(activity).getNextStartedActivity();
        // The settings button opens the app's details page, addressed by a package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals(Uri.parse("package:com.selberio.user"), system.getData());

        // 设备上有通知设置页
        Intent notification = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.NotificationSettings";
        settings.activityInfo.applicationInfo = new ApplicationInfo();
        // Registering a resolver makes the notification-settings intent resolvable on the emulated
        // device, as it would be on a real one.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(notification, settings);
        activity.findViewById(R.id.sacp_tv_start_notification).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        // The opened intent names this package through EXTRA_APP_PACKAGE.
        assertEquals("com.selberio.user", opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
