// 替身 (stand-in): replacement for FastLib's SPUtil, written from the app's calls.
package com.aries.library.fast.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.aries.library.fast.FastManager;

import java.util.Map;

/**
 * One SharedPreferences file named after the package name. Values are stored with the type of
 * the value (String/Integer/Boolean/Long/Float) and read back boxed in the type of the default.
 */
public class SPUtil {

    private SPUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private static Context appContext() {
        Application app = FastManager.getApplication();
        if (app == null) {
            throw new IllegalStateException("SPUtil: FastManager.init(Application) has not been called");
        }
        return app;
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            editor.putFloat(key, ((Double) value).floatValue());
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** Returns the stored value in the type of {@code defaultValue}, or the default if absent or of another type. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        try {
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue == null) {
                Map<String, ?> all = sp.getAll();
                return all.get(key);
            }
        } catch (ClassCastException e) {
            return defaultValue;
        }
        return defaultValue;
    }

    public static String getString(String key) {
        return (String) get(appContext(), key, "");
    }

    public static int getInteger(String key) {
        return (Integer) get(appContext(), key, 0);
    }
}
