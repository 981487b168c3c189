package com.tencent.qcloud.tim.uikit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selberio.filelibrary.activity.DisplayPdfActivity;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OrderUtilTest extends BackendTest {

    @Test
    public void receiptIsDownloadedThenShownAsPdf() {
        ShadowEnvironment.addExternalDir("emulated");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderUtil.getInstance().openOrderPdf(activity, TestEnv.backend.fileUrl("doc_502.pdf"));
        TestEnv.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayPdfActivity.class.getName(), pdf.getComponent().getClassName());
        File saved = new File(pdf.getStringExtra("path"));
        assertEquals("doc_502.pdf", saved.getName());
        assertTrue(saved.length() > 0);

        // 已下载过：直接打开本地文件
        OrderUtil.getInstance().openOrderPdf(activity, TestEnv.backend.fileUrl("doc_502.pdf"));
        assertEquals(saved.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
    }
}
