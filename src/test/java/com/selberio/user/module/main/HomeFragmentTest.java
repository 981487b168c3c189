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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import android.view.View;
import com.selberio.user.activity.ChatActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends BackendTest {

    @Test
    public void newerVersionAtStartIsOfferedDownloadedAndInstalled() throws Exception {
        TestEnv.loginAs("student01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // 服务端 2.2.0 比本应用 2.1.0 新：先申请存储权限，用户允许
        TestEnv.waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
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
        assertEquals("content://com.selberio.user.fileprovider/files/youlu/youlu.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertFalse(progress.isShowing());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.id_progress)).getProgress());
        File apk = new File(main.getFilesDir(), "youlu/youlu.apk");
        assertArrayEquals(Files.readAllBytes(TestEnv.backend.filesDir().resolve("selberio-user-2.2.0-placeholder.apk")),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void conversationListOpensChat() {
        TestEnv.loginAs("student01");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConversationLayout layout = activity.findViewById(R.id.conversation_layout);
        ConversationListLayout list = layout.getConversationList();
        TestEnv.waitUntil(() -> list.getChildCount() == 3);
        String rows = TestEnv.visibleTexts(list);
        assertTrue(rows, rows.contains("小明的留学服务群") && rows.contains("收到，谢谢老师！"));
        assertTrue(rows, rows.contains("王老师") && rows.contains("系统管理员"));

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
