/*
 * Opens a PDF by launching the inherited file display screen with the file path and a fixed type
 * of pdf as intent extras.
 */
package com.selberio.filelibrary.activity;

import android.content.Context;
import android.content.Intent;

import com.selberio.tbs.tbsreviewlibrary.FileDisplayActivity;

/**
 * PDF 查看：即 FileDisplayActivity 打开 pdf
 */
public class DisplayPdfActivity extends FileDisplayActivity {

    public static void startPdf(Context context, String path) {
        context.startActivity(new Intent(context, DisplayPdfActivity.class).putExtra("path", path).putExtra("type", "pdf"));
    }
}
