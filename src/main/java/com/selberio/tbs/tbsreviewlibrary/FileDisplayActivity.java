package com.selberio.tbs.tbsreviewlibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selberio.filelibrary.activity.DisplayPdfActivity;
import com.selberio.tbs.utils.X5Utils;
import com.selberio.user.R;
import com.selberio.utils.FileUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.Locale;

/**
 * 文件预览（本地路径或网络地址，网络地址先下载到缓存目录）
 * X5 内核已就绪时用腾讯 TBS 的 TbsReaderView 打开（office、pdf、txt 等）；
 * 否则使用系统能力：pdf 用 PdfRenderer 逐页显示，图片用 ImageView，txt 用 TextView，
 * 其他类型交给能打开该类型的其他应用，没有时提示无法预览
 */
public class FileDisplayActivity extends AppCompatActivity {

    private static final String KEY_PATH = "path";
    private static final String KEY_TYPE = "type";
    //与 AndroidManifest 中 FileProvider 的 authorities 一致
    private static final String FILE_PROVIDER_AUTHORITY = "com.selberio.user.fileprovider";
    //TBS 阅读器的临时目录、交给其他应用前复制文件的目录（缓存目录下）
    private static final String TBS_TEMP_DIR = "TbsReaderTemp";
    private static final String SHARE_DIR = "display_share";
    //txt 最多显示的字节数
    private static final int MAX_TEXT_BYTES = 1024 * 1024;

    private FrameLayout mContainer;
    private RecyclerView mRvPdf;
    private ImageView mIvImage;
    private View mTextScroll;
    private TextView mTvText;
    private TextView mTvStatus;

    private TbsReaderView mReaderView;
    private DisplayPdfActivity.PdfPageAdapter mPdfAdapter;
    private String mType;

    /**
     * 预览文件
     *
     * @param path 本地路径或网络地址
     * @param type 文件扩展名（不含 "."），为空时从路径中获取
     */
    public static void start(Context context, String path, String type) {
        if (context == null) return;
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra(KEY_PATH, path);
        intent.putExtra(KEY_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        TextView tvTitle = findViewById(R.id.file_display_title);
        mContainer = findViewById(R.id.file_display_container);
        mRvPdf = findViewById(R.id.file_display_pdf_list);
        mIvImage = findViewById(R.id.file_display_image);
        mTextScroll = findViewById(R.id.file_display_text_scroll);
        mTvText = findViewById(R.id.file_display_text);
        mTvStatus = findViewById(R.id.file_display_status);
        mRvPdf.setLayoutManager(new LinearLayoutManager(this));

        final String path = getIntent().getStringExtra(KEY_PATH);
        mType = getType(path, getIntent().getStringExtra(KEY_TYPE));
        tvTitle.setText(DisplayPdfActivity.getFileName(path));
        if (TextUtils.isEmpty(path)) {
            showStatus(getString(R.string.file_display_fail));
            return;
        }
        showStatus(getString(R.string.file_display_loading));
        //下载（网络地址）和读取文本在后台线程进行
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                String text = null;
                try {
                    file = DisplayPdfActivity.getLocalFile(getApplicationContext(), path);
                    if ("txt".equals(mType)) {
                        text = readText(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final File result = file;
                final String resultText = text;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        if (result == null) {
                            showStatus(getString(R.string.file_display_fail));
                        } else {
                            showFile(result, resultText);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 显示文件
     */
    private void showFile(File file, String text) {
        if (X5Utils.isFinish() && openWithTbs(file)) {
            return;
        }
        if (FileUtils.isPDFFormat(mType)) {
            mPdfAdapter = DisplayPdfActivity.openPdf(mRvPdf, file);
            if (mPdfAdapter == null) {
                showStatus(getString(R.string.file_display_pdf_fail));
            } else {
                mTvStatus.setVisibility(View.GONE);
                mRvPdf.setVisibility(View.VISIBLE);
            }
        } else if (FileUtils.isImageFormat(mType)) {
            mTvStatus.setVisibility(View.GONE);
            mIvImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(file).into(mIvImage);
        } else if ("txt".equals(mType)) {
            if (text == null) {
                showStatus(getString(R.string.file_display_fail));
            } else {
                mTvStatus.setVisibility(View.GONE);
                mTextScroll.setVisibility(View.VISIBLE);
                mTvText.setText(text);
            }
        } else {
            openWithOtherApp(file);
        }
    }

    /**
     * 用 TBS 阅读器打开，不支持该类型或出错时返回 false
     */
    private boolean openWithTbs(File file) {
        try {
            mReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
                @Override
                public void onCallBackAction(Integer integer, Object o, Object o1) {
                }
            });
            if (!mReaderView.preOpen(mType, false)) {
                mReaderView.onStop();
                mReaderView = null;
                return false;
            }
            File tempDir = new File(getCacheDir(), TBS_TEMP_DIR);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            mContainer.addView(mReaderView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Bundle bundle = new Bundle();
            bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getAbsolutePath());
            bundle.putString(TbsReaderView.KEY_TEMP_PATH, tempDir.getAbsolutePath());
            mReaderView.openFile(bundle);
            mTvStatus.setVisibility(View.GONE);
            return true;
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
            if (mReaderView != null) {
                mContainer.removeView(mReaderView);
                mReaderView = null;
            }
            return false;
        }
    }

    /**
     * 交给能打开该类型的其他应用，没有时提示无法预览
     */
    private void openWithOtherApp(File file) {
        Uri uri = getShareUri(file);
        if (uri != null) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mType);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, TextUtils.isEmpty(mime) ? "*/*" : mime);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
                finish();
                return;
            } catch (ActivityNotFoundException e) {
                //没有可以打开的应用
            }
        }
        showStatus(getString(R.string.file_display_unsupported,
                TextUtils.isEmpty(mType) ? getString(R.string.file_display_unknown_type) : mType));
    }

    /**
     * FileProvider 地址；文件不在 FileProvider 配置的目录中时，先复制到缓存目录
     */
    private Uri getShareUri(File file) {
        try {
            return FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            try {
                File dir = new File(getCacheDir(), SHARE_DIR);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File copy = new File(dir, file.getName());
                copyFile(file, copy);
                return FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, copy);
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }
        }
    }

    private void showStatus(String text) {
        mRvPdf.setVisibility(View.GONE);
        mIvImage.setVisibility(View.GONE);
        mTextScroll.setVisibility(View.GONE);
        mTvStatus.setText(text);
        mTvStatus.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mReaderView != null) {
            mReaderView.onStop();
            mReaderView = null;
        }
        if (mPdfAdapter != null) {
            mPdfAdapter.close();
            mPdfAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * 文件类型：优先使用传入的扩展名，否则取路径的扩展名；统一小写、不含 "."
     */
    static String getType(String path, String type) {
        if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(path)) {
            String name = DisplayPdfActivity.getFileName(path);
            int dot = name.lastIndexOf('.');
            type = dot >= 0 ? name.substring(dot + 1) : "";
        }
        if (type == null) return "";
        if (type.startsWith(".")) {
            type = type.substring(1);
        }
        return type.toLowerCase(Locale.ROOT);
    }

    /**
     * 读取文本（最多 1MB）：先按 UTF-8 解码，不是合法 UTF-8 时按 GBK
     */
    static String readText(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int len;
            while (out.size() < MAX_TEXT_BYTES && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        byte[] bytes = out.toByteArray();
        //读满上限时文件被截断，末尾可能是不完整的字符
        boolean truncated = bytes.length >= MAX_TEXT_BYTES;
        CharsetDecoder decoder = Charset.forName("UTF-8").newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        CharBuffer chars = CharBuffer.allocate(bytes.length);
        CoderResult result = decoder.decode(ByteBuffer.wrap(bytes), chars, !truncated);
        if (result.isError()) {
            return new String(bytes, "GBK");
        }
        chars.flip();
        return chars.toString();
    }

    private static void copyFile(File source, File target) throws Exception {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
        }
    }
}
