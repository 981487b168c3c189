/*
 * Exercises the in-app update flow that the main screen starts, plus the conversation list on its
 * home page. The update tests confirm the offered version and check three outcomes. A package
 * missing from the backend dismisses the progress dialog and shows a failure toast, from both the
 * startup prompt and the version row. Destroying the activity mid-download still leaves a complete
 * file. A finished download ends in an install intent through a FileProvider. The tests read the
 * backend's request log and Robolectric's dialog, toast and started-activity shadows.
 */
package com.selberio.user.module.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.user.activity.MainActivity;
import com.selberio.user.dialog.AppVersionDialog;
import com.selberio.user.dialog.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import android.view.View;
import com.selberio.user.activity.ChatActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends BackendTest {
    /**
     * File name inside the backend's files directory; the download request string and the moved
     * file are both derived from it.
     */
    private static final String APK = "selberio-user-2.2.0-placeholder.apk";

    /** 在更新弹窗中点确定；下载失败时进度框关闭并提示 */
    private static void acceptUpdateThatFails() {
        // The version check answers asynchronously, so the prompt is awaited before any lookup.
        TestEnv.waitUntil(() -> TestEnv.showing(AppVersionDialog.class) != null);
        // Clearing toasts first makes the final check see this attempt's toast, not one left by an
        // earlier call of this helper.
        ShadowToast.reset();
        TestEnv.showing(AppVersionDialog.class).findViewById(R.id.positive).performClick();
        // The progress dialog must already show right after the click, before the failing download
        // closes it again.
        assertTrue(TestEnv.showing(ProgressDialog.class) != null);
        TestEnv.waitUntil(() -> TestEnv.showing(ProgressDialog.class) == null);
        assertEquals("文件下载失败，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedUpdateDownloadClosesProgressAndSaysSo() throws Exception {
        TestEnv.loginAs("student01");
        // Granting storage access up front skips the permission request the app otherwise makes
        // before offering the update.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Path apk = TestEnv.backend.filesDir().resolve(APK);
        Path away = apk.resolveSibling("away");
        // The finally block moves the package back, so later tests on the same backend can still
        // download it.
        Files.move(apk, away); // 服务端没有安装包
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // 首页启动时提示的更新，与"我的"页版本一栏的更新
            acceptUpdateThatFails();
            // The version row runs a second check and prompt, so the same failure path is
            // exercised twice.
            main.findViewById(R.id.app_version).performClick();
            acceptUpdateThatFails();
            // A failed download must leave no file at the target path.
            assertFalse(new File(main.getFilesDir(), "youlu/youlu.apk").exists());
        } finally {
            Files.move(away, apk);
        }
    }

    @Test
    public void leavingDuringTheUpdateDownloadKeepsTheDownloadedFile() throws Exception {
        TestEnv.loginAs("student01");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The controller is kept so the activity can be pushed through pause, stop and destroy
        // while the download is held.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.waitUntil(() -> TestEnv.showing(AppVersionDialog.class) != null);
        // 应用先试取一次安装包；此后后端暂停应答，直到页面关闭
        CountDownLatch left = new CountDownLatch(1);
        // Baseline count of package requests; the thread below reacts only to a newer one.
        int gets = Collections.frequency(TestEnv.backend.requests(), "GET files/" + APK);
        // Spins while holding the backend's monitor on each check. After a new package GET appears
        // it waits on the latch while still holding that monitor, so any backend code that
        // synchronizes on the same object is held until the activity is gone.
        Thread pause = new Thread(() -> {
            while (true) {
                synchronized (TestEnv.backend) {
                    if (Collections.frequency(TestEnv.backend.requests(), "GET files/" + APK) > gets) {
                        try {
                            left.await();
                        } catch (InterruptedException e) {
                            return;
                        }
                        return;
                    }
                }
            }
        });
        // Daemon, so a thread still spinning at the end of the test does not keep the JVM alive.
        pause.setDaemon(true);
        pause.start();
        TestEnv.showing(AppVersionDialog.class).findViewById(R.id.positive).performClick();
        // The activity is destroyed while the response is held, and only then is the backend
        // released, so the download finishes with no live activity.
        controller.pause().stop().destroy();
        left.countDown();

        // The destroyed activity is used only to resolve its files directory.
        File apk = new File(controller.get().getFilesDir(), "youlu/youlu.apk");
        long size = Files.size(TestEnv.backend.filesDir().resolve(APK));
        // Polls until the local file reaches the byte size of the served package; a download that
        // stopped with the activity would never get there.
        TestEnv.waitUntil(() -> apk.length() == size);
    }

    @Test
    public void newerVersionAtStartIsOfferedDownloadedAndInstalled() throws Exception {
        TestEnv.loginAs("student01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // 服务端 2.2.0 比本应用 2.1.0 新：先申请存储权限，用户允许
        TestEnv.waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The test delivers the result itself, reusing the request's own code and permission array
        // so the activity recognises its request.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // 更新弹窗 → 确定 → 下载进度
        AppVersionDialog dialog = (AppVersionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 V2.2.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.positive).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // 下载完成 → 经 FileProvider 交给系统安装
        TestEnv.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(main).getNextStartedActivity();
        // The content URI comes from the FileProvider authority mapping the app's files directory,
        // so the installer reads the private file without a file path.
        assertEquals("content://com.selberio.user.fileprovider/files/youlu/youlu.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Without the read-grant flag, the receiving installer could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertFalse(progress.isShowing());
        // The bar reached 100 before the dialog was dismissed.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.id_progress)).getProgress());
        File apk = new File(main.getFilesDir(), "youlu/youlu.apk");
        // The saved file must match the served package byte for byte.
        assertArrayEquals(Files.readAllBytes(TestEnv.backend.filesDir().resolve(APK)),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void conversationListOpensChat() {
        TestEnv.loginAs("student01");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConversationLayout layout = activity.findViewById(R.id.conversation_layout);
        ConversationListLayout list = layout.getConversationList();
        // Waits for the three conversations the backend holds for this user.
        TestEnv.waitUntil(() -> list.getChildCount() == 3);
        String rows = TestEnv.visibleTexts(list);
        assertTrue(rows, rows.contains("小明的留学服务群") && rows.contains("收到，谢谢老师！"));
        assertTrue(rows, rows.contains("王老师") && rows.contains("系统管理员"));

        // Rows are scanned because their order is not asserted; if no row matches, teacherRow
        // stays null and the click throws.
        View teacherRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestEnv.visibleTexts(list.getChildAt(i)).contains("王老师")) {
                teacherRow = list.getChildAt(i);
            }
        }
        teacherRow.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        ChatInfo info = (ChatInfo) started.getSerializableExtra("chatInfo");
        assertEquals(V2TIMConversation.V2TIM_C2C, info.getType());
        assertEquals("teacher01", info.getId());
        assertEquals("王老师", info.getChatName());
    }
}
