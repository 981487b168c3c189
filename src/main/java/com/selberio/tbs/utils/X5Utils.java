/*
 * Sets up the X5 web core through QbSdk and plays video through TbsVideo. initX5 applies two
 * loader settings, then starts environment init and pre-init, each with its own callback. It then
 * registers a download and install listener and starts a download if one is needed. The init and
 * install callbacks write the shared static isFinish flag, which other code reads through
 * isFinish(). openVideo is independent of that flag and asks TbsVideo directly whether its player
 * can be used.
 */
package com.selberio.tbs.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.TbsVideo;

import java.util.HashMap;

public class X5Utils {
    private static final String TAG = "腾讯TBS";
    /**
     * Written only by callbacks registered in initX5. It stays false until one of them reports,
     * and a false view-init result can clear it again after it was set.
     */
    private static boolean isFinish = false;

    public static void initX5(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        // Both settings are handed over before initX5Environment and preInit run below.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        //X5内核初始化接口
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Log.e(TAG, "onCoreInitFinished");
                isFinish = true;
            }

            @Override
            public void onViewInitFinished(boolean b1) {
                Log.e(TAG, "onViewInitFinished b1 = " + b1);
                // Overwrites the flag with the view result, so a true set by onCoreInitFinished
                // becomes false if view init fails.
                isFinish = b1;
            }
        });
        QbSdk.preInit(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

                Log.e(TAG, "onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean b2) {
                Log.e(TAG, "onViewInitFinished b2 = " + b2);
                // A false view result turns on download over mobile data and starts a core
                // download right away.
                if (!b2) {
                    QbSdk.setDownloadWithoutWifi(true);
                    TbsDownloader.startDownload(context);
                }

            }
        });
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {

                Log.e(TAG, "onDownloadFinish i1 = " + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.e(TAG, "onInstallFinish i2 = " + i);
                // A finished install also marks readiness, whatever result code i carries.
                isFinish = true;
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.e(TAG, "onDownloadProgress i3 = " + i);
            }
        });
        // Downloads only when TbsDownloader reports that the oversea core is needed. Mobile-data
        // download is switched on just after this call.
        if (TbsDownloader.needDownload(context, TbsDownloader.DOWNLOAD_OVERSEA_TBS)) {
            TbsDownloader.startDownload(context);
        }
        QbSdk.setDownloadWithoutWifi(true);
    }

    /**
     * Returns false unless initX5 ran and one of its callbacks has since reported success.
     */
    public static boolean isFinish() {
        return isFinish;
    }

    public static void openVideo(Context mContext, String url) {
        boolean canPlayTest = TbsVideo.canUseTbsPlayer(mContext);

        // When the player cannot be used, the user only gets a long toast and the url is not
        // opened any other way.
        if (canPlayTest) {
            TbsVideo.openVideo(mContext, url);
        } else {
            Toast.makeText(mContext, "无法播放该视频", Toast.LENGTH_LONG).show();
        }
    }
}
