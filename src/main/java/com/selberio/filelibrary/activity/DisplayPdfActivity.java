package com.selberio.filelibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selberio.user.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * PDF 查看：本地路径直接打开，网络地址先下载到缓存目录，
 * 再用系统 PdfRenderer 逐页渲染到列表中
 */
public class DisplayPdfActivity extends AppCompatActivity {

    private static final String KEY_PATH = "path";
    //网络文件下载到的缓存子目录
    private static final String CACHE_DIR = "display_files";
    //渲染页面的最大宽度（像素），避免图片过大
    private static final int MAX_PAGE_WIDTH = 1440;

    private static OkHttpClient sClient;

    private RecyclerView mRvPages;
    private TextView mTvStatus;
    private PdfPageAdapter mAdapter;

    public static void startPdf(Context context, String path) {
        if (context == null) return;
        Intent intent = new Intent(context, DisplayPdfActivity.class);
        intent.putExtra(KEY_PATH, path);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_pdf);
        TextView tvTitle = findViewById(R.id.display_pdf_title);
        mRvPages = findViewById(R.id.display_pdf_list);
        mTvStatus = findViewById(R.id.display_pdf_status);
        mRvPages.setLayoutManager(new LinearLayoutManager(this));

        final String path = getIntent().getStringExtra(KEY_PATH);
        tvTitle.setText(getFileName(path));
        if (TextUtils.isEmpty(path)) {
            showStatus(getString(R.string.file_display_fail));
            return;
        }
        showStatus(getString(R.string.file_display_loading));
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    file = getLocalFile(getApplicationContext(), path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final File result = file;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        if (result == null) {
                            showStatus(getString(R.string.file_display_fail));
                        } else {
                            showPdf(result);
                        }
                    }
                });
            }
        }).start();
    }

    private void showPdf(File file) {
        mAdapter = openPdf(mRvPages, file);
        if (mAdapter == null) {
            showStatus(getString(R.string.file_display_pdf_fail));
        } else {
            mTvStatus.setVisibility(View.GONE);
        }
    }

    private void showStatus(String text) {
        mTvStatus.setText(text);
        mTvStatus.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mAdapter != null) {
            mAdapter.close();
            mAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * 在列表中显示 PDF 的所有页面（列表需已设置 LayoutManager）
     *
     * @return 页面适配器（页面关闭时调用 close），打开失败或没有页面时返回 null
     */
    public static PdfPageAdapter openPdf(RecyclerView list, File file) {
        PdfPageAdapter adapter;
        try {
            adapter = new PdfPageAdapter(file);
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
            return null;
        }
        if (adapter.getItemCount() <= 0) {
            adapter.close();
            return null;
        }
        list.setAdapter(adapter);
        return adapter;
    }

    /**
     * 取得本地文件：本地路径（或 file://）直接返回；http(s) 地址下载到 缓存目录/display_files/ 后返回
     * 会进行网络请求，不能在主线程调用
     */
    public static File getLocalFile(Context context, String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            throw new IOException("empty path");
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            File file = new File(path);
            if (!file.isFile()) {
                throw new IOException("file not found: " + path);
            }
            return file;
        }
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //同一地址只下载一次
        File target = new File(dir, Integer.toHexString(path.hashCode()) + "_" + getFileName(path));
        if (target.isFile() && target.length() > 0) {
            return target;
        }
        File temp = new File(dir, target.getName() + ".tmp");
        Request request = new Request.Builder().url(path).build();
        Response response = getClient().newCall(request).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("cannot save " + target);
        }
        return target;
    }

    /**
     * 地址中的文件名（去掉参数）
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        return TextUtils.isEmpty(name) ? "file" : name;
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    /**
     * PDF 页面适配器：每页一个 ImageView，显示时才渲染该页
     */
    public static class PdfPageAdapter extends RecyclerView.Adapter<PdfPageAdapter.PageHolder> {

        private ParcelFileDescriptor mDescriptor;
        private PdfRenderer mRenderer;

        public PdfPageAdapter(File file) throws IOException {
            mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            try {
                mRenderer = new PdfRenderer(mDescriptor);
            } catch (IOException | RuntimeException | LinkageError e) {
                mDescriptor.close();
                throw e;
            }
        }

        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = (int) (8 * parent.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(params);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(Color.WHITE);
            return new PageHolder(imageView);
        }

        @Override
        public void onBindViewHolder(PageHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            imageView.setImageBitmap(null);
            if (mRenderer == null) return;
            int width = Math.min(imageView.getResources().getDisplayMetrics().widthPixels, MAX_PAGE_WIDTH);
            if (width <= 0) width = MAX_PAGE_WIDTH;
            try {
                PdfRenderer.Page page = mRenderer.openPage(position);
                try {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    //PDF 页面背景透明，先铺白色
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    imageView.setImageBitmap(bitmap);
                } finally {
                    page.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mRenderer == null ? 0 : mRenderer.getPageCount();
        }

        /**
         * 关闭 PDF 文件
         */
        public void close() {
            try {
                if (mRenderer != null) {
                    mRenderer.close();
                }
                if (mDescriptor != null) {
                    mDescriptor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mRenderer = null;
            mDescriptor = null;
        }

        static class PageHolder extends RecyclerView.ViewHolder {
            PageHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
