/*
 * Turns server time values into local display strings, returning an empty string on empty or
 * unparseable input. utc2Local reads text as UTC and rewrites it in the device's default zone with
 * the same pattern. getOrderTime builds on it to reformat into a caller-chosen pattern.
 * getMessageReplyTime formats an epoch number instead.
 */
package com.selberio.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time util.
 */
public class TimeUtil {

    public static final String TAG_TIME_1 = "yyyy-MM-dd HH:mm:ss";
    public static final String TAG_TIME_2 = "yyyy-MM-dd HH:mm";
    public static final String TAG_DATE_1 = "yyyy-MM-dd";

    //utc时间转本地时间
    public static  String utc2Local(String utcTime,String tag) {
        if(TextUtils.isEmpty(utcTime)){
            return  "";
        }
        SimpleDateFormat utcFormater = new SimpleDateFormat(tag);
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));//时区定义并进行时间获取
        Date gpsUTCDate = null;
        try {
            gpsUTCDate = utcFormater.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure is only logged, leaving the date null, so this returns an empty string.
        if (gpsUTCDate == null) {
            return "";
        }
        SimpleDateFormat localFormater = new SimpleDateFormat(tag);
        localFormater.setTimeZone(TimeZone.getDefault());
        String localTime = localFormater.format(gpsUTCDate.getTime());
        return localTime;
    }

    //服务器时间（UTC，yyyy-MM-dd HH:mm:ss）转本地时间并按pattern格式化
    public static String getOrderTime(String time, String pattern) {
        String local = utc2Local(time, TAG_TIME_1);
        if (TextUtils.isEmpty(local)) {
            return "";
        }
        try {
            // The local text is re-parsed in the default zone, so changing the pattern adds no
            // second zone shift.
            return new SimpleDateFormat(pattern).format(new SimpleDateFormat(TAG_TIME_1).parse(local));
        } catch (ParseException e) {
            return "";
        }
    }

    //回复时间：秒或毫秒时间戳转本地时间
    public static String getMessageReplyTime(Long time) {
        if (time == null) {
            return "";
        }
        // Values below 100000000000 are taken as seconds: 1700000000 becomes 1700000000000 ms,
        // while a millisecond value passes unchanged.
        long millis = time < 100000000000L ? time * 1000 : time;
        return new SimpleDateFormat(TAG_TIME_2).format(new Date(millis));
    }

}
