package com.selberio.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

/**
 * 根据 Uri 获取文件的绝对路径
 * file:// 直接取路径；content:// 优先查询 _data 列，取不到（或无法读取）时
 * 把内容复制到应用缓存目录（以原文件名保存）并返回该路径
 */
public class GetFilePathFromUri {

    /**
     * 获取 Uri 对应文件的绝对路径，失败时返回 null
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        // Any scheme other than content, including a missing scheme, returns the URI path
        // unchanged.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = query(context, uri, "_data");
        // A _data path is used only if the file can be read. Otherwise the content is copied.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        //无法直接读取，复制到缓存目录
        File dir = new File(context.getCacheDir(), "uri_files");
        dir.mkdirs();
        String name = query(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null) {
            return null;
        }
        //只取文件名，保存在缓存目录内
        File file = new File(dir, new File(name).getName());
        // Okio.sink replaces an existing file, so a later copy with the same display name
        // overwrites the earlier one.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             BufferedSink out = Okio.buffer(Okio.sink(file))) {
            out.writeAll(Okio.source(in));
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 处理文件选择器/相册返回的 Uri（与 getFileAbsolutePath 相同）
     */
    public static String handleImageOnKitKat(Context context, Uri uri) {
        return getFileAbsolutePath(context, uri);
    }

    /**
     * 查询一列的值，没有该列时返回 null
     */
    private static String query(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            // An empty cursor gives null. A missing column makes getColumnIndexOrThrow throw, and
            // the catch also turns that into null.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        } catch (Exception e) {
            //部分 Provider 不支持 _data 列
            return null;
        }
    }
}
