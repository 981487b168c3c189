/*
 * Converts null strings and integers to empty text or 0 for display.
 */
package com.selberio.user.utils;

/**
 * 空值显示处理
 */
public class EmptyUtil {

    public static String returnEmptyText(String text) {
        return text == null ? "" : text;
    }

    public static int returnEmptyInteger(Integer value) {
        return value == null ? 0 : value;
    }

    //订单数量：x1
    public static String returnOrderNumber(Integer quantity) {
        // A null quantity shows as x0, and 3 shows as x3.
        return "x" + returnEmptyInteger(quantity);
    }
}
