/*
 * Reads the app's version name, compares a server version with it segment by segment, and shows an
 * update dialog built from a version entity.
 */
package com.selberio.user.utils;

import android.content.Context;

import com.selberio.entity.common.VersionEntity;
import com.selberio.user.BuildConfig;
import com.selberio.user.dialog.AppVersionDialog;
import com.selberio.user.version.ICheckVersionListener;

/**
 * 版本工具：当前版本、版本比较、更新提示弹窗
 */
public class VersionUtil {

    /**
     * 当前 app 的版本名，如 2.1.0
     */
    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * 服务端版本是否比当前版本新（按点分数字逐段比较，如 2.10.0 > 2.9.1）
     *
     * @param serverVersion 服务端版本号，可带前缀 V
     * @return true：有新版本
     */
    public static boolean isLatest(String serverVersion) {
        // Strips one leading V or v, then splits on dots; any non-numeric segment makes parseInt
        // throw.
        String[] server = serverVersion.replaceFirst("^[Vv]", "").split("\\.");
        String[] current = getVersion().split("\\.");
        // Missing segments count as 0, so 2.1 equals 2.1.0. For example, 2.10.0 against 2.9.1
        // stops at the second segment, where 10 > 9 gives true.
        for (int i = 0; i < Math.max(server.length, current.length); i++) {
            int s = i < server.length ? Integer.parseInt(server[i]) : 0;
            int c = i < current.length ? Integer.parseInt(current[i]) : 0;
            if (s != c) {
                return s > c;
            }
        }
        // Equal versions are not treated as newer.
        return false;
    }

    /**
     * 显示版本更新弹窗
     */
    public static void showDialog(Context context, VersionEntity entity, ICheckVersionListener listener) {
        new AppVersionDialog(context)
                .setData("发现新版本 V" + entity.getVersion(), entity.getDescription(), listener)
                .show();
    }
}
