/*
 * Shows a local file inside a TbsReaderView, opened through start with a path and a file
 * extension. onCreate titles the screen with the file name and asks the reader whether the
 * lowercased extension is supported. If it is not, the screen shows an unsupported message and
 * returns before the view is attached. Otherwise it creates a cache subfolder for the reader's
 * temporary files, attaches the view and opens the file through a Bundle, and onDestroy stops the
 * reader.
 */
package com.selberio.tbs.tbsreviewlibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selberio.user.R;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.Locale;

/**
 * 文件预览（本地文件）：用腾讯 TBS 的 TbsReaderView 打开，不支持的类型提示无法预览
 */
public class FileDisplayActivity extends AppCompatActivity {

    private TbsReaderView mReaderView;

    /**
     * @param type 文件扩展名（不含 "."）
     */
    public static void start(Context context, String path, String type) {
        // Both extras must be set, because onCreate reads each one without a null check.
        context.startActivity(new Intent(context, FileDisplayActivity.class).putExtra("path", path).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        File file = new File(getIntent().getStringExtra("path"));
        // Locale.ROOT makes lowercasing independent of the device language, so "PDF" always
        // becomes "pdf".
        String type = getIntent().getStringExtra("type").toLowerCase(Locale.ROOT);
        ((TextView) findViewById(R.id.file_display_title)).setText(file.getName());
        mReaderView = new TbsReaderView(this, (action, args, result) -> {
        });
        // On rejection the view is never added and openFile is never called.
        if (!mReaderView.preOpen(type, false)) {
            ((TextView) findViewById(R.id.file_display_status)).setText(getString(R.string.file_display_unsupported, type));
            return;
        }
        File tempDir = new File(getCacheDir(), "TbsReaderTemp");
        tempDir.mkdirs();
        ((ViewGroup) findViewById(R.id.file_display_container)).addView(mReaderView);
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, tempDir.getPath());
        mReaderView.openFile(bundle);
    }

    @Override
    protected void onDestroy() {
        // This runs even when preOpen failed, because mReaderView is created before that check.
        mReaderView.onStop();
        super.onDestroy();
    }
}
