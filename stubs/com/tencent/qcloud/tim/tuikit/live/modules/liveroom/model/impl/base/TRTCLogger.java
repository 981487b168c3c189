// 替身 (stand-in): TUIKit-live's logger (android.util.Log), written from the app's calls.
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.base;

import android.util.Log;

public class TRTCLogger {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
