// 替身 (stand-in): Tencent TBS (X5 kernel) entry point. The kernel needs a device and Tencent's servers; here its
// core is local, so init reports ready through the app's callbacks and nothing is downloaded.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        preInit(context, callback);
    }

    public static void preInit(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(true);
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    /** Nothing is downloaded or installed, so the listener is never called. */
    public static void setTbsListener(TbsListener listener) {
    }
}
