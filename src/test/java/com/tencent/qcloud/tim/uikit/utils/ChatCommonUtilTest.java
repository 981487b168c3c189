/*
 * Exercises ChatCommonUtil's open actions for file, image and video messages against messages held
 * by the test backend. A shared FragmentActivity host, built before each test, records the
 * activities that get started. Two helpers fetch MessageInfo objects by id and write one-byte
 * files into the host's cache dir to act as local copies. Each test sets a message's data path to
 * choose between the local-file case and the download or lookup case. It then asserts which
 * activity starts and which extras it carries.
 */
package com.tencent.qcloud.tim.uikit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selberio.filelibrary.activity.DisplayVideoActivity;
import com.selberio.tbs.tbsreviewlibrary.FileDisplayActivity;
import com.selberio.user.BackendTest;
import com.selberio.user.R;
import com.selberio.user.TestEnv;
import com.selberio.user.activity.ChatActivity;
import com.selberio.view.pictureviewer.ImagePagerActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatCommonUtilTest extends BackendTest {

    /**
     * Shared between the tests and the helpers: newFile writes into its cache dir, and the open
     * calls start activities from it.
     */
    private FragmentActivity host;


    @Before
    public void login() {
        TestEnv.loginAs("student01");
        // Adds an emulated external directory before any activity is built, so external storage
        // paths resolve during the test.
        ShadowEnvironment.addExternalDir("emulated");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void fileMessageInChatDownloadsAndOpensInFileViewer() {
        ChatInfo chatInfo = new ChatInfo();
        // A one-to-one conversation with teacher01 is passed to ChatActivity as a serializable
        // extra under the chatInfo key.
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId("teacher01");
        chatInfo.setChatName("王老师");
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtras(bundle)).setup().get();
        // Messages load asynchronously, so the test waits until the file bubble's text shows up in
        // the view tree.
        TestEnv.waitUntil(() -> TestEnv.findText(chat.getWindow().getDecorView(), "[文件] writing-requirements.txt") != null);

        View bubble = TestEnv.findText(chat.getWindow().getDecorView(), "[文件] writing-requirements.txt");
        // The matched text view may carry no click listener of its own. The loop climbs to the
        // nearest ancestor that has one, and it assumes such an ancestor exists.
        while (!bubble.hasOnClickListeners()) {
            bubble = (View) bubble.getParent();
        }
        bubble.performClick();
        // 没有本地文件：下载后由 TBS 阅读器打开
        TestEnv.waitUntil(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), started.getComponent().getClassName());
        FileDisplayActivity display = Robolectric.buildActivity(FileDisplayActivity.class, started).setup().get();
        File file = new File(started.getStringExtra("path"));
        // The downloaded file's length must equal that of the backend's source file, so a short
        // download fails here.
        assertEquals(new File("stubs/im-files/writing-requirements.txt").length(), file.length());
        String texts = TestEnv.visibleTexts(display.findViewById(R.id.file_display_container));
        // The file name must appear among the visible texts of the display container; the full
        // text is printed if it does not.
        assertTrue(texts, texts.contains(file.getName()));
    }

    @Test
    public void fileAlreadyOnDiskOpensByItsExtension() throws Exception {
        MessageInfo file = message("msg-c2c-104");

        // A .pdf path that exists on disk opens in FileDisplayActivity, with type pdf derived from
        // the extension.
        file.setDataPath(newFile("requirements.pdf").getPath());
        ChatCommonUtil.openMessageFile(host, file, false);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("pdf", started.getStringExtra("type"));

        // 被引用的文件消息
        file.setDataPath(newFile("photo.png").getPath());
        // With the last argument true, a .png path opens in ImagePagerActivity and a .mp4 path
        // opens in DisplayVideoActivity with that path passed through.
        ChatCommonUtil.openMessageFile(host, file, true);
        assertEquals(ImagePagerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        file.setDataPath(newFile("clip.mp4").getPath());
        ChatCommonUtil.openMessageFile(host, file, true);
        started = shadowOf(host).getNextStartedActivity();
        assertEquals(DisplayVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(file.getDataPath(), started.getStringExtra("path"));
    }

    @Test
    public void quotedImageOpensLocalCopyOrTheMessageImage() throws Exception {
        MessageInfo image = message("msg-grp-203");
        MessageInfo quoting = message("msg-grp-204");

        // 本地没有：查找被引用的消息，用其图片打开大图
        ChatCommonUtil.openMessageImage(host, quoting, image);
        // The image has no local file here, so opening goes through an asynchronous message
        // lookup. The test therefore waits before expecting PhotoViewActivity.
        TestEnv.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(PhotoViewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Once the image has a local file, the same call opens ImagePagerActivity with that path
        // as the first picture.
        image.setDataPath(newFile("schedule.png").getPath());
        ChatCommonUtil.openMessageImage(host, quoting, image);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(image.getDataPath(), started.getStringArrayListExtra("picture_list").get(0));
    }

    @Test
    public void quotedVideoOnDiskPlays() throws Exception {
        MessageInfo video = message("msg-c2c-104");
        video.setDataPath(newFile("lesson.mp4").getPath());
        // A video with a local file is handed to VideoViewActivity under the camera_image_path
        // extra.
        ChatCommonUtil.openMessageVideo(host, message("msg-grp-204"), video);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(video.getDataPath(), started.getStringExtra("camera_image_path"));
    }

    // ---------------------------------------------------------------- helpers

    private static MessageInfo message(String msgId) {
        // An anonymous callback can only capture effectively final locals, so the result goes into
        // a one-element array. The helper then polls until that slot is filled.
        MessageInfo[] out = new MessageInfo[1];
        V2TIMManager.getMessageManager().findMessages(Collections.singletonList(msgId), new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // Only the first returned message is used; an empty list would throw
                // IndexOutOfBoundsException.
                out[0] = MessageInfo.create(messages.get(0));
            }

            @Override
            public void onError(int code, String desc) {
                // Lookup errors are rethrown as AssertionError carrying the backend's description.
                throw new AssertionError(desc);
            }
        });
        TestEnv.waitUntil(() -> out[0] != null);
        return out[0];
    }

    private File newFile(String name) throws Exception {
        File file = new File(host.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The tests only check which activity starts, so a single byte of content is enough.
            out.write(1);
        }
        return file;
    }
}
