/*
 * Classifies a bare file extension as image, PDF or video. Each check returns false for null or
 * empty input and compares without regard to case.
 */
package com.selberio.utils;

import android.text.TextUtils;

public class FileUtils {

    /**
     * Entries carry no leading dot, so ".png" does not match; because matching ignores case, "WMF"
     * also matches "wmf".
     */
    private static String[] formatImage = {"bmp", "jpg", "png", "tif", "gif", "pcx", "tga", "exif", "fpx", "svg", "psd", "cdr", "pcd", "dxf", "ufo", "eps", "ai", "raw", "WMF", "webp", "avif", "apng"};
    private static String[] formatWord = {"docx", "dotx", "doc", "dot", "docm", "dotm"};
    private static String[] formatExcel = {"xls", "xlsx", "xlsb", "et", "xlsm", "xlst"};
    private static String[] formatPPT = {"ppt", "pptx", "pps", "ppsx", "pot", "potx", "thmx"};
    private static String[] formatZIP = {"zip", "rar", "rar", "iso"};
    private static String[] formatVideo = {"mp4", "3gp", "avi", "mkv"};

    //是否图片格式
    public static boolean isImageFormat(String format) {
        if (!TextUtils.isEmpty(format)) {
            for (String data : formatImage) {
                if (data.equalsIgnoreCase(format))
                    return true;
            }
        }
        return false;
    }

    //是否PDF格式
    public static boolean isPDFFormat(String format) {
        if (!TextUtils.isEmpty(format)) {
            // Uppercasing lets "pdf" or "Pdf" match, while ".pdf" or "pdf " still return false.
            return "PDF".equals(format.toUpperCase());
        }
        return false;
    }

    //是否音频/视频格式
    public static boolean isVideoFormat(String format) {
        if (!TextUtils.isEmpty(format)) {
            // Only whole extensions match: "mp4" is true, "mp3" is false.
            for (String data : formatVideo) {
                if (data.equalsIgnoreCase(format))
                    return true;
            }
        }
        return false;
    }


}
