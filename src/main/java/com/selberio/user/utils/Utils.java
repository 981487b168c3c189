/*
 * Checks whether a string is shaped like an 11-digit mainland China mobile number.
 */
package com.selberio.user.utils;

import android.text.TextUtils;

/**
 * 通用工具
 */
public class Utils {

    //中国大陆手机号：1开头，第二位3-9，共11位
    public static boolean isChinaPhoneLegal(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }
}
