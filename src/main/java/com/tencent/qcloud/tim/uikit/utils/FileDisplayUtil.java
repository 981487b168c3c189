/*
 * Opens a remote file inside the app. The singleton first requests storage permissions suited to
 * the API level, and the permission result decides whether the save directory is external. The
 * file name comes from the URL's last path segment. If a file with that name already exists it is
 * shown at once; otherwise it is downloaded first, then shown by an image, video or document
 * viewer.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.aries.library.fast.util.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.selberio.filelibrary.activity.DisplayVideoActivity;
import com.selberio.tbs.tbsreviewlibrary.FileDisplayActivity;
import com.selberio.utils.FileChannelUtil;
import com.selberio.utils.FileUtils;
import com.selberio.utils.ImageUtil;

import java.io.File;
import java.util.List;

public class FileDisplayUtil {


    private FileDisplayUtil() {

    }

    /**
     * Returns the one instance held by Holder, which the JVM creates on first access to that
     * nested class.
     */
    public static FileDisplayUtil getInstance() {
        return FileDisplayUtil.Holder.instance;
    }

    /**
     * On API 30 and up this asks for all-files access; below Lollipop it opens directly with
     * external storage; otherwise it asks for read and write storage.
     */
    public void openFile(Activity activity, String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            XXPermissions.with(activity)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Only a full grant selects external storage; a partial grant passes
                            // false.
                            openFile(all, activity, url);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A denial that isn't permanent still passes true; only a permanent
                            // denial selects the non-external directory.
                            openFile(!never, activity, url);
                        }
                    });
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            openFile(true, activity, url);
        } else {
            XXPermissions.with(activity)
                    .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            openFile(all, activity, url);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            openFile(!never, activity, url);
                        }
                    });
        }
    }

    private static class Holder {
        private static FileDisplayUtil instance = new FileDisplayUtil();
    }

    /**
     * Existence of savePath is the only cache test, so a file already saved under this name is
     * opened without downloading.
     */
    public void openFile(boolean isExternalSave, Activity activity, String url) {
        String saveDir = FileChannelUtil.getSaveDir(activity, "files", isExternalSave);

        String saveName = getFileName(url);
        String type = FileChannelUtil.getFileExtension(url);
        // Removes every dot, e.g. ".pdf" becomes "pdf", so the format checks and viewers get a
        // bare extension.
        if (type.startsWith(".")) {
            type = type.replace(".", "");
        }
        String savePath = saveDir + File.separator + saveName;
        File file = new File(savePath);
        if (file.exists()) {
            if (FileUtils.isImageFormat(type)) {
                ImageUtil.imageConfig(activity, savePath);
            } else if (FileUtils.isVideoFormat(type)) {
                DisplayVideoActivity.start(activity, savePath, "");
            } else {
                FileDisplayActivity.start(activity, savePath, type);
            }
        } else {
            ToastUtil.show("文件下载中，请稍后~！");
            // Copy of type, because type was reassigned and the anonymous listener can capture
            // only an effectively final variable.
            String finalType = type;
            DownloadUtil.get().download(url, saveDir, saveName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File tfile) {
                    // Asks the media scanner to index the saved file before opening it.
                    Uri uri = Uri.fromFile(new File(savePath));
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                    if (FileUtils.isImageFormat(finalType)) {
                        ImageUtil.imageConfig(activity, savePath);
                    } else if (FileUtils.isVideoFormat(finalType)) {
                        DisplayVideoActivity.start(activity, savePath, "");
                    } else {
                        FileDisplayActivity.start(activity, savePath, finalType);
                    }

                }

                // Progress updates are ignored.
                @Override
                public void onDownloading(int progress) {

                }

                // On failure nothing is opened; the user only sees a retry notice.
                @Override
                public void onDownloadFailed(Exception e) {
                    ToastUtil.show("文件下载失败，请重试！");
                }
            });
        }
    }

    /**
     * Returns the text after the last slash, e.g. "a/b/report.pdf" gives "report.pdf"; query text
     * is kept, and null, empty or slash-free input gives an empty string.
     */
    public static String getFileName(String pathUrl) {
        String fileName = "";
        if (!TextUtils.isEmpty(pathUrl)) {
            if (-1 != pathUrl.indexOf("/")) {
                fileName = pathUrl.substring(pathUrl.lastIndexOf("/") + 1);
            }
        }
        return fileName;
    }
}
