// 替身 (stand-in): replacement for XXPermissions' Permission constants, written from the app's calls.
package com.hjq.permissions;

import android.Manifest;

/**
 * Permission names. Normal runtime permissions are the Android manifest names; the three
 * "special" ones (asked through a system settings page, not a runtime dialog) are marked below.
 */
public final class Permission {

    private Permission() {
    }

    /** Special: notifications enabled for the app (NotificationManagerCompat.areNotificationsEnabled). */
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    /** Special: draw over other apps (Settings.canDrawOverlays). */
    public static final String SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;
    /** Special on Android 11+ (all-files access); below Android 11 it stands for read + write external storage. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** True for the permissions that are granted on a settings page instead of a runtime dialog. */
    static boolean isSpecial(String permission) {
        return NOTIFICATION_SERVICE.equals(permission)
                || SYSTEM_ALERT_WINDOW.equals(permission)
                || MANAGE_EXTERNAL_STORAGE.equals(permission);
    }
}
