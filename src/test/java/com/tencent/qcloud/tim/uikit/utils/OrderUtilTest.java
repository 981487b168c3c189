package com.tencent.qcloud.tim.uikit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selberio.filelibrary.activity.DisplayPdfActivity;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.utils.FileChannelUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OrderUtilTest extends BackendTest {

    @Test
    public void receiptAlreadyDownloadedOpensTheLocalCopy() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File saved = new File(FileChannelUtil.getSaveDir(activity, "files", true), "doc_502.pdf");
        Files.write(saved.toPath(), "%PDF-1.4".getBytes("ISO-8859-1"));

        OrderUtil.getInstance().openOrderPdf(activity, TestEnv.backend.fileUrl("doc_502.pdf"));
        TestEnv.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(saved.getPath(), pdf.getStringExtra("path"));
        assertFalse(TestEnv.backend.requests().contains("GET files/doc_502.pdf"));
    }
}
