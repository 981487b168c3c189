package com.selberio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知栏权限相关
 */
public class NotificationsUtil {

    /**
     * 打开本应用的通知设置页（Android 8.0 以下打开应用详情页）
     *
     * @param context 上下文
     */
    public static void getAppDetailSettingIntent(Context context) {
        if (context == null) return;
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            //没有通知设置页时，退回应用详情页
            SystemUtil.intentPermissionSettings(context, context.getPackageName());
            return;
        }
        SystemUtil.startSettings(context, intent);
    }

    /**
     * 通知栏权限是否已开启
     */
    public static boolean isNotifyEnabled(Context context) {
        if (context == null) return false;
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
