package com.selberio.filelibrary.activity;

import android.content.Context;
import android.content.Intent;

import com.selberio.tbs.tbsreviewlibrary.FileDisplayActivity;

import java.io.File;

/**
 * PDF 查看：用系统 PdfRenderer 逐页显示（不经 TBS 阅读器）
 */
public class DisplayPdfActivity extends FileDisplayActivity {

    public static void startPdf(Context context, String path) {
        context.startActivity(new Intent(context, DisplayPdfActivity.class).putExtra("path", path).putExtra("type", "pdf"));
    }

    @Override
    protected boolean openWithTbs(File file) {
        return false;
    }
}
