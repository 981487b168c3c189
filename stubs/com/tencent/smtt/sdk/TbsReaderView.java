// 替身 (stand-in): Tencent TBS document reader. It renders nothing: it plainly shows which file it opened (name and size).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {
    public static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_TEMP_PATH = "tempPath";

    // 阅读器能打开的文档类型
    private static final List<String> TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether the reader can open files of this type (an extension without the dot). */
    public boolean preOpen(String type, boolean download) {
        return TYPES.contains(type);
    }

    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString(KEY_FILE_PATH));
        TextView view = new TextView(getContext());
        view.setText(file.getName() + "\n" + Formatter.formatFileSize(getContext(), file.length()));
        addView(view);
    }

    public void onStop() {
        removeAllViews();
    }
}
