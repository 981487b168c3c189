package com.selberio.tbs.tbsreviewlibrary;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selberio.tbs.utils.X5Utils;
import com.selberio.user.R;
import com.selberio.utils.FileChannelUtil;
import com.selberio.utils.FileUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okio.BufferedSource;
import okio.Okio;

/**
 * 文件预览（本地文件）
 * X5 内核已就绪时用腾讯 TBS 的 TbsReaderView 打开；否则 pdf 用 PdfRenderer 逐页显示，txt 用 TextView，
 * 其他类型交给能打开该类型的其他应用，没有时提示无法预览
 */
public class FileDisplayActivity extends AppCompatActivity {

    //与 AndroidManifest 中 FileProvider 的 authorities 一致
    private static final String FILE_PROVIDER_AUTHORITY = "com.selberio.user.fileprovider";

    private TbsReaderView mReaderView;
    private PdfRenderer mPdfRenderer;
    private String mType;

    /**
     * @param type 文件扩展名（不含 "."）
     */
    public static void start(Context context, String path, String type) {
        context.startActivity(new Intent(context, FileDisplayActivity.class).putExtra("path", path).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        File file = new File(getIntent().getStringExtra("path"));
        mType = getIntent().getStringExtra("type").toLowerCase(Locale.ROOT);
        ((TextView) findViewById(R.id.file_display_title)).setText(file.getName());
        try {
            showFile(file);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            showStatus(getString(R.string.file_display_fail));
        }
    }

    private void showFile(File file) throws IOException {
        if (X5Utils.isFinish() && openWithTbs(file)) {
            return;
        }
        if (FileUtils.isPDFFormat(mType)) {
            mPdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            RecyclerView list = findViewById(R.id.file_display_pdf_list);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(new PdfPageAdapter());
            list.setVisibility(View.VISIBLE);
        } else if ("txt".equals(mType)) {
            ((TextView) findViewById(R.id.file_display_text)).setText(readText(file));
            findViewById(R.id.file_display_text_scroll).setVisibility(View.VISIBLE);
        } else {
            openWithOtherApp(file);
        }
    }

    /**
     * 用 TBS 阅读器打开，不支持该类型时返回 false
     */
    protected boolean openWithTbs(File file) {
        mReaderView = new TbsReaderView(this, (action, args, result) -> {
        });
        if (!mReaderView.preOpen(mType, false)) {
            return false;
        }
        File tempDir = new File(getCacheDir(), "TbsReaderTemp");
        tempDir.mkdirs();
        ((ViewGroup) findViewById(R.id.file_display_container)).addView(mReaderView);
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, tempDir.getPath());
        mReaderView.openFile(bundle);
        return true;
    }

    /**
     * 交给能打开该类型的其他应用，没有时提示无法预览
     */
    private void openWithOtherApp(File file) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mType);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(getShareUri(file), mime == null ? "*/*" : mime)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            showStatus(getString(R.string.file_display_unsupported,
                    mType.isEmpty() ? getString(R.string.file_display_unknown_type) : mType));
        }
    }

    /**
     * FileProvider 地址；文件不在 FileProvider 配置的目录中时，先复制到缓存目录
     */
    private Uri getShareUri(File file) {
        try {
            return FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            File dir = new File(getCacheDir(), "display_share");
            FileChannelUtil.copyFile(file, dir.getPath(), file.getName());
            return FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, new File(dir, file.getName()));
        }
    }

    private void showStatus(String text) {
        ((TextView) findViewById(R.id.file_display_status)).setText(text);
    }

    @Override
    protected void onDestroy() {
        if (mReaderView != null) {
            mReaderView.onStop();
        }
        if (mPdfRenderer != null) {
            mPdfRenderer.close();
        }
        super.onDestroy();
    }

    /**
     * 按 UTF-8 读取文本，不是合法 UTF-8 时按 GBK
     */
    private static String readText(File file) throws IOException {
        byte[] bytes;
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            bytes = source.readByteArray();
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, "GBK");
        }
    }

    /**
     * PDF 页面：每页一个 ImageView，显示时才渲染该页
     */
    private class PdfPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(params);
            imageView.setAdjustViewBounds(true);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PdfRenderer.Page page = mPdfRenderer.openPage(position);
            int width = getResources().getDisplayMetrics().widthPixels;
            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
            //PDF 页面背景透明，先铺白色
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
        }

        @Override
        public int getItemCount() {
            return mPdfRenderer.getPageCount();
        }
    }
}
