// 替身 (stand-in): replacement for FastLib's SPUtil, written from the app's calls.
package com.aries.library.fast.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.aries.library.fast.FastManager;

/**
 * One SharedPreferences file named after the package name. The app stores String, Integer and
 * Boolean values and reads them back in the type of the default.
 */
public class SPUtil {

    private SPUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /** Returns the stored value in the type of {@code defaultValue}, or the default if absent. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    public static String getString(String key) {
        return (String) get(FastManager.getApplication(), key, "");
    }

    public static int getInteger(String key) {
        return (Integer) get(FastManager.getApplication(), key, 0);
    }
}
