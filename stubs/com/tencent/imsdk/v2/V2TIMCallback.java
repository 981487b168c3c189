// 替身 (stand-in): Tencent IM SDK callback without a value, written from the app's calls.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
