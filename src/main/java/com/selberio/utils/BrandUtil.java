/*
 * Detects vivo or Xiaomi phones by a case-insensitive substring search over brand and
 * manufacturer.
 */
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
        return isBrand("vivo", "iqoo");
    }

    /**
     * 是否小米手机（含红米）
     */
    public static boolean isBrandXiaoMi() {
        return isBrand("xiaomi", "redmi");
    }

    private static boolean isBrand(String brand, String subBrand) {
        // Joined and lowercased with a fixed locale, so values such as Redmi or XIAOMI both match.
        String device = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        return device.contains(brand) || device.contains(subBrand);
    }
}
