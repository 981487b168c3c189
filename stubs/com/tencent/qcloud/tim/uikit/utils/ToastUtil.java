// 替身 (stand-in): TUIKit's toast helper, over the application FastManager keeps.
package com.tencent.qcloud.tim.uikit.utils;

import android.widget.Toast;

import com.aries.library.fast.FastManager;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        Toast.makeText(FastManager.getApplication(), message, Toast.LENGTH_LONG).show();
    }

    public static void toastShortMessage(String message) {
        Toast.makeText(FastManager.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
