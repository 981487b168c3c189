/*
 * Checks OrderUtil.openOrderPdf in three cases. A receipt already in the save dir opens in
 * DisplayPdfActivity without requesting it from the backend. A file the backend does not have
 * shows the failure toast and leaves nothing saved. A response cut off partway through also shows
 * the toast and leaves no file. Each case uses FileChannelUtil.getSaveDir with files and true for
 * the expected location.
 */
package com.tencent.qcloud.tim.uikit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OrderUtilTest extends BackendTest {

    @Test
    public void receiptAlreadyDownloadedOpensTheLocalCopy() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The expected path is the save dir plus the URL's file name, and the started intent's
        // path extra must equal it.
        File saved = new File(FileChannelUtil.getSaveDir(activity, "files", true), "doc_502.pdf");
        Files.write(saved.toPath(), "%PDF-1.4".getBytes("ISO-8859-1"));

        OrderUtil.getInstance().openOrderPdf(activity, TestEnv.backend.fileUrl("doc_502.pdf"));
        TestEnv.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(saved.getPath(), pdf.getStringExtra("path"));
        // The backend's request log must contain no fetch for the file, so the local copy was
        // opened without downloading.
        assertFalse(TestEnv.backend.requests().contains("GET files/doc_502.pdf"));
    }

    @Test
    public void receiptMissingOnServerIsNotSavedOrOpened() {
        ShadowEnvironment.addExternalDir("emulated");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderUtil.getInstance().openOrderPdf(activity, TestEnv.backend.fileUrl("no_such_invoice.pdf"));
        // The download fails asynchronously, so the test waits for that exact failure toast before
        // checking the disk.
        TestEnv.waitUntil(() -> "文件下载失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(FileChannelUtil.getSaveDir(activity, "files", true), "no_such_invoice.pdf").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void receiptCutOffMidwayLeavesNoFile() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 只送出一半内容就断开连接的服务器
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread serve = new Thread(() -> {
                while (true) {
                    try (Socket socket = server.accept()) {
                        // Reads one chunk of the request without parsing it, then declares 1000
                        // bytes but sends only 8 before closing. The client therefore sees the
                        // body end early.
                        socket.getInputStream().read(new byte[4096]);
                        socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n%PDF-1.4").getBytes("ISO-8859-1"));
                    } catch (Exception e) {
                        return;
                    }
                }
            });
            // Made a daemon so that a thread blocked in accept cannot keep the JVM alive.
            serve.setDaemon(true);
            serve.start();
            OrderUtil.getInstance().openOrderPdf(activity, "http://127.0.0.1:" + server.getLocalPort() + "/files/cut_invoice.pdf");
            TestEnv.waitUntil(() -> "文件下载失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        }
        // After the truncated transfer, no file may remain under the expected name.
        assertFalse(new File(FileChannelUtil.getSaveDir(activity, "files", true), "cut_invoice.pdf").exists());
    }
}
