// 替身 (stand-in): Tencent TBS kernel downloader; the stand-in's core is local, there is nothing to download.
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsDownloader {
    public static final boolean DOWNLOAD_OVERSEA_TBS = false;

    /**
     * Always false in this stub, unlike TBS, which reports whether its kernel must still be
     * downloaded.
     */
    public static boolean needDownload(Context context, boolean oversea) {
        return false;
    }

    public static void startDownload(Context context) {
    }
}
