package com.selberio.user.utils;

import android.content.Context;
import android.text.TextUtils;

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
        return compare(serverVersion, getVersion()) > 0;
    }

    /**
     * 显示版本更新弹窗
     */
    public static void showDialog(Context context, VersionEntity entity, ICheckVersionListener listener) {
        new AppVersionDialog(context)
                .setData("发现新版本 V" + trimPrefix(entity.getVersion()), entity.getDescription(), listener)
                .show();
    }

    private static int compare(String v1, String v2) {
        String[] a = trimPrefix(v1).split("\\.");
        String[] b = trimPrefix(v2).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static String trimPrefix(String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        version = version.trim();
        return version.startsWith("V") || version.startsWith("v") ? version.substring(1) : version;
    }

    // 每段只取开头的数字（如 "3-beta" 取 3）
    private static int toInt(String part) {
        int value = 0;
        for (int i = 0; i < part.length() && part.charAt(i) >= '0' && part.charAt(i) <= '9' && value < 100000000; i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }
}
