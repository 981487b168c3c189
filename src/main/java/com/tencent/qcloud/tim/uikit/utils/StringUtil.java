/*
 * Replaces each 32-character name listed inside quotes with a fixed unknown-person label.
 */
package com.tencent.qcloud.tim.uikit.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {


    public static String dealInvalidName(String str) {
        String values = "";
        // Text between the first and last double quote is split on "、". Missing quotes make
        // substring throw, so str comes back unchanged, and null input returns null.
        try {
            int start = str.indexOf("\"");
            int end = str.lastIndexOf("\"");
            values = str.substring(start + 1, end);

            String[] oldArray = values.split("、");
            List<String> newName = new ArrayList<>();
            for (String s : oldArray) {
                if (s.length() == 32) {
                    newName.add(s);
                }
            }

            if (newName.size() > 0) {
                for (int i = 0; i < newName.size(); i++) {
                    str = str.replace(newName.get(i), "未知人员");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }
}
