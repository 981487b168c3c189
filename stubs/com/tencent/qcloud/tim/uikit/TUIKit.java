// 替身 (stand-in): TUIKit entry point (init / login / logout) over the IM stand-in, written from the app's calls.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.File;

public class TUIKit {
    private static Context appContext;

    /** Optional: keeps the application context (for toasts and file paths). sdkAppID is checked by the IM stand-in's data file, not here. */
    public static void init(Context context, int sdkAppID) {
        rememberContext(context);
    }

    public static void init(Context context) {
        rememberContext(context);
    }

    /** Called by the TUIKit views too, so a context is known even without init(). */
    public static void rememberContext(Context context) {
        if (context != null && appContext == null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    /** The current Application (via ActivityThread), else the remembered context, else null. */
    public static Context getAppContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) return (Context) app;
        } catch (Exception ignored) {
        }
        return appContext;
    }

    /** Root of TUIKit's local files: <filesDir>/tuikit (or java.io.tmpdir/tuikit without a context). */
    public static File getFileDir(String sub) {
        Context c = getAppContext();
        File root = c != null ? new File(c.getFilesDir(), "tuikit") : new File(System.getProperty("java.io.tmpdir"), "tuikit");
        File dir = sub == null ? root : new File(root, sub);
        dir.mkdirs();
        return dir;
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("TUIKit", code, desc);
            }
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("TUIKit", code, desc);
            }
        });
    }
}
