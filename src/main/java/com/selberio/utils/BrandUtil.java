package com.selberio.utils;

import android.os.Build;

import java.util.Locale;

/**
 * 手机品牌判断（根据 Build.BRAND / Build.MANUFACTURER）
 */
public class BrandUtil {

    /**
     * 是否 vivo 手机（含 iQOO）
     */
    public static boolean isBrandVivo() {
        return brandContains("vivo") || brandContains("iqoo");
    }

    /**
     * 是否小米手机（含红米）
     */
    public static boolean isBrandXiaoMi() {
        return brandContains("xiaomi") || brandContains("redmi");
    }

    private static boolean brandContains(String name) {
        return lower(Build.BRAND).contains(name) || lower(Build.MANUFACTURER).contains(name);
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
