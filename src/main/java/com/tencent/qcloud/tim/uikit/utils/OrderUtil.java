/*
 * Singleton helper for order screens. It parses file names and extensions from URLs, formats
 * prices from integer hundredths, loads order images with Glide, and opens order documents.
 * Opening a document flows from openOrderPdf through requestPermission to openFile. openFile looks
 * for a cached copy in the "files" save directory. If none exists, it downloads one with
 * DownloadUtil and then picks a viewer by extension: image, video, PDF, or a generic file display.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.aries.library.fast.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.selberio.filelibrary.activity.DisplayPdfActivity;
import com.selberio.filelibrary.activity.DisplayVideoActivity;
import com.selberio.tbs.tbsreviewlibrary.FileDisplayActivity;
import com.selberio.utils.FileChannelUtil;
import com.selberio.utils.FileUtils;
import com.selberio.utils.ImageUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

public class OrderUtil {


    private OrderUtil() {

    }

    /**
     * Returns the one instance created lazily by Holder when it is first accessed.
     */
    public static OrderUtil getInstance() {
        return OrderUtil.Holder.instance;
    }

    /**
     * Takes the text after the last dot. For example, "docs/report.pdf" gives "pdf", while a path
     * with no dot, or an empty or null one, gives "".
     */
    public static String getFileExtension(String pathUrl) {
        String extension = "";
        if (!TextUtils.isEmpty(pathUrl)) {
            if (-1 != pathUrl.indexOf(".")) {
                extension = pathUrl.substring(pathUrl.lastIndexOf(".") + 1);
            }
        }
        return extension;
    }

    public String getFileName(String orderPdf) {
        String pdfName = "";
        if (!TextUtils.isEmpty(orderPdf)) {
            try {
                String[] oldFileName = orderPdf.split("/");
                pdfName = oldFileName[oldFileName.length - 1];
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return pdfName;
    }


    /**
     * Treats money as hundredths and rounds half up to two places: "12345" becomes "123.45" and
     * "5" becomes "0.05". Division by 100 always terminates, but a non-numeric string throws
     * NumberFormatException to the caller.
     */
    public String getOrderPrice(String money) {
        String price = "0.00";
        if (!TextUtils.isEmpty(money)) {
            price = new BigDecimal(money).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        return price;
    }

    /**
     * The cache path depends on isExternalSave, so the same URL may be downloaded again if the
     * permission outcome changes between calls. The viewer type comes from the saved name's
     * extension, not from the server response.
     */
    private static void openFile(Context context, String saveName, boolean isExternalSave, String strUrl) {
        String saveDir = FileChannelUtil.getSaveDir(context, "files", isExternalSave);

        String savePath = saveDir + File.separator + saveName;
        String type = getFileExtension(savePath);
        File file = new File(saveDir, saveName);
        if (file.exists()) {
            {
                // Checks run in order: image, video, PDF. Anything else goes to
                // FileDisplayActivity along with its extension.
                if (FileUtils.isImageFormat(type)) {
                    ImageUtil.imageConfig(context, savePath);
                } else if (FileUtils.isVideoFormat(type)) {
                    DisplayVideoActivity.start(context, savePath, "");
                } else if (FileUtils.isPDFFormat(type)) {
                    DisplayPdfActivity.startPdf(context, savePath);
                } else {
                    FileDisplayActivity.start(context, savePath, type);
                }
            }
        } else {
            ToastUtil.show("文件下载中，请稍后~！");
            // Progress updates are ignored. On success, the file is opened from the precomputed
            // savePath rather than the File passed back by the listener.
            DownloadUtil.get().download(strUrl, saveDir, saveName, new DownloadUtil.OnDownloadListener() {

                @Override
                public void onDownloadSuccess(File tfile) {
                    if (FileUtils.isImageFormat(type)) {
                        ImageUtil.imageConfig(context, savePath);
                    } else if (FileUtils.isVideoFormat(type)) {
                        DisplayVideoActivity.start(context, savePath, "");
                    } else if (FileUtils.isPDFFormat(type)) {
                        DisplayPdfActivity.startPdf(context, savePath);
                    } else {
                        FileDisplayActivity.start(context, savePath, type);
                    }

                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed(Exception e) {
                    ToastUtil.show("文件下载失败，请重试！");
                }
            });
        }
    }

    /**
     * On Android 11 and above, MANAGE_EXTERNAL_STORAGE is requested, and a denial still opens the
     * file with isExternalSave false. Older versions go straight to external storage.
     */
    private static void requestPermission(Context context, String saveName, String strUrl) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            XXPermissions.with(context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            openFile(context, saveName, true, strUrl);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            openFile(context, saveName, false, strUrl);
                        }
                    });

        } else {
            openFile(context, saveName, true, strUrl);

        }
    }

    /**
     * Stops silently on an empty URL, or one whose last segment is empty, since no cache file name
     * can be formed.
     */
    public void openOrderPdf(Context context, String strUrl) {
        if (TextUtils.isEmpty(strUrl)) {
            return;
        }
        String saveName = getFileName(strUrl);
        if (TextUtils.isEmpty(saveName)) {
            return;
        }

        requestPermission(context, saveName, strUrl);


    }

    private static class Holder {
        private static OrderUtil instance = new OrderUtil();
    }


    /**
     * The same resource is used both as the placeholder while loading and as the error image if
     * the load fails.
     */
    public void setOrderImage(Context context, String url, int ImgResource, ImageView imageView) {

        Glide.with(context).asBitmap().load(url).fitCenter().placeholder(ImgResource).error(ImgResource).into(imageView);
    }
}
