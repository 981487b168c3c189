// 替身 (stand-in): TUIKit entry point (login / logout, local file dir, the forced-offline IM event) over the IM stand-in, written from the app's calls.
package com.tencent.qcloud.tim.uikit;

import com.aries.library.fast.FastManager;
import com.tencent.imsdk.v2.ImServiceStandIn;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final List<IMEventListener> sIMEventListeners = new CopyOnWriteArrayList<>();

    static {
        ImServiceStandIn.setForceOfflineListener(() -> {
            for (IMEventListener listener : sIMEventListeners) {
                listener.onForceOffline();
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        sIMEventListeners.add(listener);
    }

    /** <filesDir>/tuikit/sub, created if missing. */
    public static File getFileDir(String sub) {
        File dir = new File(FastManager.getApplication().getFilesDir(), "tuikit/" + sub);
        dir.mkdirs();
        return dir;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, forward(callback));
    }

    public static void logout(IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(forward(callback));
    }

    private static V2TIMCallback forward(final IUIKitCallBack callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }
        };
    }
}
