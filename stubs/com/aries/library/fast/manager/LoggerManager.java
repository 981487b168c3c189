// 替身 (stand-in): replacement for FastLib's LoggerManager, written from the app's calls.
package com.aries.library.fast.manager;

import android.util.Log;

public class LoggerManager {

    private LoggerManager() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
