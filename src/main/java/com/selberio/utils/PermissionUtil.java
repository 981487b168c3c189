/*
 * Singleton that requests storage, notification and overlay permissions through XXPermissions.
 * Requests are anchored to the current activity, or to the application when there is none. Storage
 * results go to a PermissionStatus, where the granted or denied callback is followed by
 * permissionStatus with the same outcome. Notification and overlay results go through a shared
 * helper to a single boolean callback. Listeners are called without null checks, so callers must
 * pass non-null ones.
 */
package com.selberio.utils;

import android.content.Context;
import android.os.Build;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.util.FastStackUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 权限申请（存储、通知栏、悬浮窗），在当前页面上申请
 */
public class PermissionUtil {
    /**
     * Created eagerly when the class loads; it has no fields, so one instance serves every caller.
     */
    private static final PermissionUtil instance = new PermissionUtil();

    public static PermissionUtil getInstance() {
        return instance;
    }

    //当前页面；没有页面时用 Application（只能检查，无法弹出申请）
    private Context getContext() {
        Context activity = FastStackUtil.getInstance().getCurrent();
        return activity != null ? activity : FastManager.getApplication();
    }

    /**
     * 申请存储权限（Android 11 及以上为所有文件访问权限）
     * 授权：permissionGranted()，permissionStatus(true) —— 可保存到外部存储
     * 拒绝：permissionDenied()，permissionStatus(false) —— 只能保存到应用私有目录
     */
    public void requestStoragePermission(final PermissionStatus status) {
        // Android 11 (API 30) and later ask for all-files access; earlier versions ask for read
        // and write external storage together.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new String[]{Permission.MANAGE_EXTERNAL_STORAGE}
                : new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
        XXPermissions.with(getContext())
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The specific callback runs first, so permissionStatus is always the last
                        // call.
                        status.permissionGranted();
                        status.permissionStatus(true);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // The never flag is not used, so every denial reports false.
                        status.permissionDenied();
                        status.permissionStatus(false);
                    }
                });
    }

    /**
     * 申请通知栏权限（打开通知设置页，返回后回调是否已开启）
     */
    public void requestNotification(OnPermissionListener listener) {
        requestSpecial(Permission.NOTIFICATION_SERVICE, listener);
    }

    /**
     * 申请悬浮窗权限（打开悬浮窗设置页，返回后回调是否已开启）
     */
    public void requestAlertWindow(OnPermissionListener listener) {
        requestSpecial(Permission.SYSTEM_ALERT_WINDOW, listener);
    }

    /**
     * Shared path for a single special permission: a grant maps to true and a denial to false.
     */
    private void requestSpecial(String permission, final OnPermissionListener listener) {
        XXPermissions.with(getContext())
                .permission(permission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        listener.onStatus(true);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        listener.onStatus(false);
                    }
                });
    }

    /**
     * 存储权限申请结果
     */
    public interface PermissionStatus {
        //已授权
        void permissionGranted();

        //未授权
        void permissionDenied();

        /**
         * 申请结束（授权或拒绝都会回调）
         *
         * @param isExternalSave true：可保存到外部存储；false：保存到应用私有目录
         */
        void permissionStatus(boolean isExternalSave);
    }

    /**
     * 通知栏/悬浮窗权限申请结果
     */
    public interface OnPermissionListener {
        void onStatus(boolean isOpen);
    }
}
