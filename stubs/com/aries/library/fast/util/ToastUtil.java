// 替身 (stand-in): replacement for FastLib's ToastUtil, written from the app's calls.
package com.aries.library.fast.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.aries.library.fast.FastManager;

/** Short toasts through the application given to FastManager.init. */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        final Application app = FastManager.getApplication();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(int resId) {
        show(FastManager.getApplication().getText(resId));
    }
}
