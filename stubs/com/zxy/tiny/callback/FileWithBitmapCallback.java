// 替身 (stand-in): replacement for Tiny's FileWithBitmapCallback, written from the app's calls.
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

/** Result of a Tiny file compression; called on the main thread. */
public interface FileWithBitmapCallback {

    /**
     * @param isSuccess true when the compressed JPEG was written
     * @param bitmap    the scaled-down bitmap that was written (null on failure)
     * @param outfile   absolute path of the written JPEG (null on failure)
     * @param t         the failure cause (null on success)
     */
    void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t);
}
