/*
 * Reads vendor-specific background-launch and lock-screen permission states for the current app.
 * The two Vivo methods query a Vivo permission-manager content provider for the row that matches
 * this package and return its integer state. They fall back to 1 whenever no row is read or
 * anything throws. The two Xiaomi methods call AppOpsManager.checkOpNoThrow by reflection with
 * fixed op codes and the caller's uid and package, and report true only for MODE_ALLOWED. The
 * methods share no state and can be called in any order.
 */
package com.selberio.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 后台弹出界面/锁屏显示权限检测
 */
public class BackgroundPermissionUtil {

    private static final String TAG = BackgroundPermissionUtil.class.getSimpleName();

    /**
     * Vivo手机获取后台弹出界面权限
     */
    public static int getVivoBgStartActivityPermissionStatus(Context context) {
        // The package name is bound through the "pkgname = ?" selection, so only this app's row is
        // returned.
        String packageName = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{packageName};
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
            if (cursor != null) {
                // Only the first row is read, and its "currentstate" column is returned as is; the
                // cursor is closed on each path before returning.
                if (cursor.moveToFirst()) {
                    String currentState = "currentstate";
                    int currentStatue = cursor.getInt(cursor.getColumnIndex(currentState));
                    cursor.close();
                    return currentStatue;
                }
                cursor.close();
            }
            // A null cursor and an empty result both give 1, the same value returned when the
            // query throws.
            return 1;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return 1;
    }

    /**
     * Vivo手机获取息屏/锁屏权限
     */
    public static int getVivoLockStatus(Context context) {
        String packageName = context.getPackageName();
        // Same lookup as the background-activity check, run against the lock-screen action table
        // instead.
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/control_locked_screen_action");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{packageName};
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String currentState = "currentstate";
                    int currentStatue = cursor.getInt(cursor.getColumnIndex(currentState));
                    cursor.close();
                    return currentStatue;
                }
                cursor.close();
            }
            return 1;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 小米手机获取后台弹出页权限
     */
    public static boolean isAllowedBackPopPermission(Context context) {
        boolean result = true;
        // Below KitKat the check is skipped and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class mClass = ops.getClass();
                // checkOpNoThrow is looked up by reflection with an (int, int, String) signature;
                // op code 10021 is passed as given.
                Method method = mClass.getMethod("checkOpNoThrow",
                        new Class[]{int.class, int.class, String.class});
                int result2 = (int) method.invoke(ops, 10021, Process.myUid(), context.getPackageName());
                result = (result2 == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                Log.e(TAG, "not support");
                result = false;
            }
        }
        return result;
    }

    /**
     * 小米手机获取锁屏显示权限权限
     */
    public static boolean canShowLockView(Context context) {
        AppOpsManager ops = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        }
        try {
            // Same reflective check as isAllowedBackPopPermission but with op code 10020; any
            // exception thrown here ends in false rather than propagating.
            Method method = ops.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int state = (int) method.invoke(ops, 10020, Process.myUid(), context.getPackageName());
            return state == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
