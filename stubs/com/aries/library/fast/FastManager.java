// 替身 (stand-in): replacement for FastLib's FastManager, written from the app's calls.
package com.aries.library.fast;

import android.app.Application;

/**
 * Holds the application object for the context-less helpers (SPUtil.getString/getInteger, ToastUtil).
 * The app's Application class calls {@link #init(Application)} in onCreate.
 */
public final class FastManager {

    private static Application sApplication;

    private FastManager() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /** The application given to {@link #init(Application)}, or null if init was not called yet. */
    public static Application getApplication() {
        return sApplication;
    }
}
