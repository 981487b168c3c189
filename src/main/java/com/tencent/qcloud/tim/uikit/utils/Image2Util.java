/*
 * Saves a bitmap as a PNG file once storage access has been settled, then reports the outcome as a
 * toast. The public entry points ask PermissionUtil for storage permission, and its callback
 * decides whether the default directory is external or not. Only then is the target file built, as
 * the URL's last path segment renamed to .png. The write runs on a new thread and posts a result
 * code to the shared static mHandler, which shows the matching message on the thread that owns
 * that handler.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selberio.utils.FileChannelUtil;
import com.selberio.utils.PermissionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Image2Util {

    /**
     * 保存图片
     *
     * @param context 上下文
     * @param url     网络图片地址或者文件地址
     * @param bitmap  文件流
     */
    public static void saveImage(Context context, String url, Bitmap bitmap) {
        // A null savePath makes the permission callback fall back to the default "images"
        // directory.
        saveImage(context, url, bitmap, null);
    }

    /**
     * 保存图片
     *
     * @param context  上下文
     * @param url      网络图片地址或者文件地址
     * @param bitmap   文件流
     * @param savePath 保存地址（不含文件名称）
     */
    public static void saveImage(Context context, String url, Bitmap bitmap, String savePath) {
        mContext = context;
        // Only permissionStatus does work here; the granted and denied callbacks are empty.
        // isExternalSave is passed straight to FileChannelUtil to pick the default directory, and
        // it is ignored when savePath is given.
        PermissionUtil.getInstance().requestStoragePermission(new PermissionUtil.PermissionStatus() {

            @Override
            public void permissionGranted() {

            }

            @Override
            public void permissionDenied() {

            }

            @Override
            public void permissionStatus(boolean isExternalSave) {
                String saveDir = savePath;
                if (TextUtils.isEmpty(saveDir)) {
                   saveDir = FileChannelUtil.getSaveDir(context, "images", isExternalSave);
                }

                // 取地址最后一段去掉扩展名，统一保存为 png
                String saveName = url.substring(url.lastIndexOf("/") + 1).split("\\.")[0] + ".png";
                // The name above keeps only the text before the first dot of the last segment, so
                // ".../cat.v2.jpg" becomes "cat.png". mkdir creates only the final directory
                // level.
                File file = new File(saveDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                File imageFile = new File(file, saveName);
                // Compression and disk I/O run off the calling thread, so results can reach the UI
                // only through mHandler messages.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                            // PNG is lossless, so the quality value of 100 has no effect. On
                            // success, a media-scan broadcast lets gallery apps index the new
                            // file.
                            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                                Message message = new Message();
                                message.what = DOWNLOAD_SUCCESS;
                                message.obj = "保存成功，路径" + imageFile.getAbsolutePath();
                                mHandler.sendMessage(message);
                            } else {
                                mHandler.sendEmptyMessage(DOWNLOAD_FAILD);
                            }
                            fos.flush();
                            return;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mHandler.sendEmptyMessage(DOWNLOAD_FAILD);
                    }
                }).start();

            }
        });
    }

    private static Context mContext;
    /**
     * Message codes shared by the worker thread and mHandler; they must match the cases in
     * handleMessage.
     */
    private static final int DOWNLOAD_SUCCESS = 17;
    private static final int DOWNLOAD_FAILD = 18;
    /**
     * The no-argument Handler binds to the Looper of the thread that initialises this class, and
     * that is where the toasts are shown.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_SUCCESS:
                    ToastUtil.toastLongMessage((String) msg.obj);
                    break;
                case DOWNLOAD_FAILD:
                    ToastUtil.toastLongMessage("保存失败");
                    break;
            }

        }
    };

}
