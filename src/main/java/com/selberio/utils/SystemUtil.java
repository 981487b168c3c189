package com.selberio.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 系统设置相关
 */
public class SystemUtil {

    /**
     * 打开应用详情设置页（在其中可修改各项权限）
     *
     * @param context     上下文
     * @param packageName 应用包名，为空时使用当前应用包名
     */
    public static void intentPermissionSettings(Context context, String packageName) {
        if (context == null) return;
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        startSettings(context, intent);
    }

    /**
     * 启动设置页，找不到对应页面时打开系统设置首页
     */
    static void startSettings(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            if (!(context instanceof Activity)) {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(settings);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
