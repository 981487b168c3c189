/*
 * Opens the system app-details settings page for the given package name, using a package: URI,
 * where the user can change that app's permissions.
 */
package com.selberio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 系统设置相关
 */
public class SystemUtil {

    /**
     * 打开应用详情设置页（在其中可修改各项权限）
     */
    public static void intentPermissionSettings(Context context, String packageName) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", packageName, null)));
    }
}
