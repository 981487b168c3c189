// 替身 (stand-in): Tencent TBS video player. There is no TBS player on this host.
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsVideo {

    /**
     * Always false in this stub; TBS reports whether its player can be used on the device.
     */
    public static boolean canUseTbsPlayer(Context context) {
        return false;
    }

    /** Never reached: canUseTbsPlayer is false. */
    public static void openVideo(Context context, String url) {
        throw new UnsupportedOperationException("no TBS player");
    }
}
