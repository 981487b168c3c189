/*
 * Downloads a URL into a named file with OkHttp and reports progress, the finished file or the
 * failure through OnDownloadListener. get() lazily creates one shared instance whose client
 * download may replace. The body is streamed to disk in OkHttp's enqueue callback, so listener
 * methods run off the main thread.
 */
package com.tencent.qcloud.tim.uikit.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * The shared instance is created on the first get(). The constructor is public, so other
     * instances can still exist.
     */
    private static DownloadUtil downloadUtil;
    private OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url             下载连接
     * @param destFileDir     下载的文件储存目录
     * @param destFileName    下载文件名称
     * @param listener 下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        // For https URLs the client field is replaced by one limited to HTTP/1.1, and that client
        // stays in the field for later downloads.
        if(url.startsWith("https")){
            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
            okHttpClient = builder.protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
        }

        final Request request = new Request.Builder().url(url).build();
        try {
            okHttpClient.newCall(request).execute();
        } catch (Exception e){
            e.printStackTrace();
        }

        // The download runs asynchronously, so download returns before any listener call.
        final Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //下载失败
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                final int BUFFER_SIZE = 2048;
                byte[] buf = new byte[BUFFER_SIZE];
                int len;
                FileOutputStream fos = null;
                // 储存下载文件目录
                File dir = new File(destFileDir);
                // Creates the target directory if it is absent. If it still cannot be written,
                // opening the stream below throws and the failure is reported.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    // Non-2xx responses become an IOException, so they follow the same
                    // delete-and-report path as I/O errors.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, which keeps progress at
                    // 0.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of bytes written so far: 1024 of 4096 bytes gives 25. It is
                        // reported after each read of up to 2048 bytes.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    // The output stream is closed only in finally, after onDownloadSuccess has
                    // returned.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    //下载失败：不留下不完整的文件
                    file.delete();
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        return;
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
    }

    /**
     * Callbacks arrive on OkHttp's worker thread. Progress runs from 0 to 100, or stays 0 when the
     * length is unknown.
     */
    public interface OnDownloadListener {
        //下载成功
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        //下载失败
        void onDownloadFailed(Exception e);
    }
}
