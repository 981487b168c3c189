/*
 * Builds storage paths and copies files for the app. The getSaveDir variants and getSaveRootDir
 * compose a directory under internal files, public Downloads, or an external "selberio" folder.
 * They pick a "staff" or "user" subfolder by package name and create the directory if it is
 * absent. getFileName, getFileExtension and getFileRandomCode split a path and add a millisecond
 * suffix. copyFile, copyImage and copyVideo combine these into a fresh name under the app's
 * external Downloads folder, then hand off to copyFile(File, String, String), which does the
 * actual channel copy.
 */
package com.selberio.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileChannelUtil {

    /**
     * Subfolder names appended under the app's external Downloads directory by the copy helpers;
     * within this class only files, images and videos are used.
     */
    public static final String KEY_FOLDER_FILE = "files";
    public static final String KEY_FOLDER_IMAGE = "images";
    public static final String KEY_FOLDER_VIDEO = "videos";
    public static final String KEY_FOLDER_RECORD = "records";
    public static final String KEY_FOLDER_SNAPSHOT = "snapshots";

    /**
     * 获取文件保存目录 /data/data/包名/files/downloadPath
     */
    public static String getSaveDir(Context context, String downloadPath) {
        String saveDir = null;
        // The directory is created with its parents when missing; the path is returned even if
        // creation fails.
        saveDir = context.getFilesDir().getAbsolutePath() + File.separator + downloadPath;
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return saveDir;
    }

    /**
     * 获取文件保存目录：外部存储 Download/staff(或user)/downloadPath，否则 /data/data/包名/files/downloadPath
     */
    public static String getSaveDir(Context context, String downloadPath, boolean isExternalStorageDirectory) {
        String saveDir = null;
        if (isExternalStorageDirectory) {
            // The "staff" segment is chosen only when the package name is exactly
            // com.selberio.staff; every other package gets "user".
            saveDir = Environment.getExternalStorageDirectory().getPath() + File.separator
                    + Environment.DIRECTORY_DOWNLOADS + File.separator
                    + ("com.selberio.staff".equals(context.getPackageName()) ? "staff" : "user")
                    + File.separator + downloadPath;
        } else {
            saveDir = context.getFilesDir().getAbsolutePath() + File.separator + downloadPath;
        }
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return saveDir;
    }

    /***
     * 获取文件存储目录
     *
     * @param context
     * @return
     */
    public static String getSaveRootDir(Context context) {
        String saveDir = Environment.getExternalStorageDirectory().getPath()
                + File.separator + "selberio"
                + File.separator + ("com.selberio.staff".equals(context.getPackageName()) ? "staff" : "user");
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return saveDir;
    }

    /**
     * 获取文件后缀名
     */
    public static String getFileExtension(String url) {
        // A dot counts only when it comes after the last slash. For example, "a/b/c.jpg" gives
        // ".jpg" (dot at 5, slash at 3), while "a.b/c" gives "" (dot at 1, slash at 3). The
        // returned extension keeps its leading dot.
        if (!TextUtils.isEmpty(url) && url.lastIndexOf(".") > url.lastIndexOf("/")) {
            return url.substring(url.lastIndexOf("."));
        } else {
            return "";
        }
    }

    /**
     * 获取文件名字
     */
    public static String getFileName(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Takes the text after the last slash and drops the extension. For example,
            // "a/b/c.jpg" gives substring(4, 9 - 4) = "c". With no slash, lastIndexOf returns -1,
            // so the name starts at index 0.
            return url.substring(url.lastIndexOf("/") + 1, url.length() - getFileExtension(url).length());
        } else {
            return "";
        }
    }

    /**
     * 生成拼接在文件名后的随机码（当前时间戳）
     */
    public static String getFileRandomCode() {
        // Two calls within the same millisecond return the same suffix.
        return "_" + System.currentTimeMillis();
    }

    /**
     * 复制文件
     *
     * @param path
     */
    public static boolean copyFile(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) return false;
        // The copy is named base + "_" + millis + extension, so "/x/report.pdf" becomes
        // "report_<millis>.pdf" in Downloads/files under the app's external files directory.
        return copyFile(new File(path), context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + KEY_FOLDER_FILE, FileChannelUtil.getFileName(path) + FileChannelUtil.getFileRandomCode() + FileChannelUtil.getFileExtension(path));
    }

    /**
     * 复制图片
     *
     * @param path
     */
    public static boolean copyImage(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) return false;
        return copyFile(new File(path), context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + KEY_FOLDER_IMAGE, FileChannelUtil.getFileName(path) + FileChannelUtil.getFileRandomCode() + FileChannelUtil.getFileExtension(path));
    }

    /**
     * 复制视频
     *
     * @param path
     */
    public static boolean copyVideo(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) return false;
        return copyFile(new File(path), context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + KEY_FOLDER_VIDEO, FileChannelUtil.getFileName(path) + FileChannelUtil.getFileRandomCode() + FileChannelUtil.getFileExtension(path));
    }

    /***
     * 文件复制
     * @param src 源路径
     * @param dir 目标目录
     * @param name 复制后的文件名称
     * @return 成功 true， 失败 false
     */
    public static boolean copyFile(File src, String dir, String name) {
        if (src == null || TextUtils.isEmpty(name)) return false;
        File dirs = new File(dir);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        // An existing destination is deleted first so that createNewFile below can succeed; if
        // either step fails, the copy is abandoned with false.
        File dest = new File(dir, name);
        if (dest.exists()) {
            boolean isDelete = dest.delete();
            if (!isDelete) return false;
        }

        try {
            boolean isNewFile = dest.createNewFile();
            if (!isNewFile) return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        FileChannel in = null;
        FileChannel out = null;
        boolean isSuccess = true;
        try {
            in = new FileInputStream(src).getChannel();
            out = new FileOutputStream(dest).getChannel();
            // transferTo may move fewer bytes than requested, so the loop advances position by the
            // count returned until the whole source size has been copied.
            for (long position = 0; position < in.size(); ) {
                position += in.transferTo(position, in.size() - position, out); // 连接两个通道，并且从in通道读取，然后写入out通道
            }
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            // Both channels are closed here whether or not the transfer failed; a close failure is
            // only logged and does not change the result.
            try {
                if (null != in) {
                    in.close();
                }
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

}
