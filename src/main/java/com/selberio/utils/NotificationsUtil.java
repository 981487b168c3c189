/*
 * Opens the app's notification settings page, or the app details page before Android 8.0, and
 * reports whether notifications are enabled.
 */
package com.selberio.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知栏权限相关
 */
public class NotificationsUtil {

    /**
     * 打开本应用的通知设置页（Android 8.0 以下打开应用详情页）
     */
    public static void getAppDetailSettingIntent(Context context) {
        // The notification settings action with the package extra is used from API 26 on; older
        // versions go through the permission settings helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
        } else {
            SystemUtil.intentPermissionSettings(context, context.getPackageName());
        }
    }

    /**
     * 通知栏权限是否已开启
     */
    public static boolean isNotifyEnabled(Context context) {
        // Reflects the app-level notification switch.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
