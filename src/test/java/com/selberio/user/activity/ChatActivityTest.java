package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.user.dialog.ExitChatGroupDialog;
import com.tencent.imsdk.v2.ImServiceStandIn;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageReferenceTextViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends BackendTest {

    @Before
    public void login() {
        TestEnv.loginAs("student01");
    }

    /** 像会话列表（HomeFragment）那样打开聊天页。 */
    private static ChatActivity openChat(int type, String id, String name) {
        ChatInfo info = new ChatInfo();
        info.setType(type);
        info.setId(id);
        info.setChatName(name);
        Bundle bundle = new Bundle();
        // Passed under the "chatInfo" key, as the conversation list does.
        bundle.putSerializable("chatInfo", info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static ChatLayout chatLayout(ChatActivity activity) {
        return activity.findViewById(R.id.chat_layout);
    }

    /** 聊天界面（ChatLayout）中的文字。 */
    private static String screen(ChatActivity activity) {
        return TestEnv.visibleTexts(chatLayout(activity));
    }

    /** 输入栏的输入框。 */
    private static EditText input(ChatActivity activity) {
        // Finds the send button by its text and takes the first child of its row as the input, so
        // this depends on the input coming first in that row.
        ViewGroup row = (ViewGroup) TestEnv.findText(chatLayout(activity).getInputLayout(), "发送").getParent();
        return (EditText) row.getChildAt(0);
    }

    private static void typeAndSend(ChatActivity activity, String text) {
        input(activity).setText(text);
        TestEnv.findText(chatLayout(activity).getInputLayout(), "发送").performClick();
    }

    /** 替身中当前用户的会话名称。 */
    private static List<String> conversations() {
        List<String> names = new ArrayList<>();
        boolean[] done = {false};
        // The conversation list comes back in a callback, so the method waits for it before
        // returning the names.
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> list) {
                for (V2TIMConversation c : list) {
                    names.add(c.getShowName());
                }
                done[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        TestEnv.waitUntil(() -> done[0]);
        return names;
    }

    @Test
    public void historyShowsAndTypedMessageIsSent() {
        ChatActivity activity = openChat(V2TIMConversation.V2TIM_C2C, "teacher01", "王老师");
        // Waits for one history message to load before checking for another.
        TestEnv.waitUntil(() -> screen(activity).contains("下周五之前发我就可以，附件是写作要求。"));
        assertTrue(screen(activity).contains("王老师好！请问个人陈述什么时候交初稿？"));

        typeAndSend(activity, "初稿已经写好了");
        // Done when the sent text is on screen and no message still shows the sending label; a
        // failure label must not appear either.
        TestEnv.waitUntil(() -> screen(activity).contains("初稿已经写好了") && !screen(activity).contains("发送中"));
        assertFalse(screen(activity).contains("发送失败"));
    }

    @Test
    public void atInGroupAsksForMembersAndInsertsThePicked() {
        ChatActivity activity = openChat(V2TIMConversation.V2TIM_GROUP, "group01", "小明的留学服务群");
        input(activity).append("请");
        // The @ is appended as a separate edit after the text, as a user would type it, and that
        // edit opens the member picker.
        input(activity).append("@");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GroupMemberActivity.class.getName(), started.intent.getComponent().getClassName());
        // The member picker is started for result with request code 1, and the group id travels
        // under intent_code_other_key.
        assertEquals(1, started.requestCode);
        assertEquals("group01", started.intent.getStringExtra("intent_code_other_key"));

        // 成员页返回（结果码 3）：选中的成员插入输入框
        shadowOf(activity).receiveResult(started.intent, 3, new Intent()
                .putExtra("user_id_select", "teacher01 ").putExtra("user_namecard_select", "王老师 "));
        // Both extras end in a space, so "请@" plus "王老师 " gives exactly this text.
        assertEquals("请@王老师 ", input(activity).getText().toString());
    }

    @Test
    public void quotedTextOpensReferenceView() {
        ChatActivity activity = openChat(V2TIMConversation.V2TIM_GROUP, "group01", "小明的留学服务群");
        // The quote appears as sender, colon and text; the reference view it opens shows the text
        // alone.
        String quote = "王老师-文书：申请时间表已经整理好了，请查看。";
        TestEnv.waitUntil(() -> TestEnv.findText(chatLayout(activity), quote) != null);
        TestEnv.findText(chatLayout(activity), quote).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageReferenceTextViewActivity.class.getName(), started.getComponent().getClassName());
        MessageReferenceTextViewActivity view = Robolectric.buildActivity(MessageReferenceTextViewActivity.class, started).setup().get();
        assertNotNull(TestEnv.findText(view.getWindow().getDecorView(), "申请时间表已经整理好了，请查看。"));
    }

    @Test
    public void sendToDismissedGroupOffersToDeleteConversation() {
        assertTrue(conversations().contains("小明的留学服务群"));
        ChatActivity activity = openChat(V2TIMConversation.V2TIM_GROUP, "group01", "小明的留学服务群");
        ImServiceStandIn.get().dismissGroup("group01");
        typeAndSend(activity, "老师还在吗");
        TestEnv.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ExitChatGroupDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestEnv.visibleTexts(dialog.getWindow().getDecorView()).contains("当前会话不存在，是否删除？"));

        // Confirming closes the dialog at once; idling 1.5 seconds of main-looper time lets work
        // posted with a delay run, so the screen finishes and the conversation is removed.
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(activity.isFinishing());
        assertFalse(conversations().contains("小明的留学服务群"));
    }

    @Test
    public void titleBarRightOpensUserCardOrGroupInfo() {
        ChatActivity c2c = openChat(V2TIMConversation.V2TIM_C2C, "teacher01", "王老师");
        chatLayout(c2c).getTitleBar().getRightView().performClick();
        Intent card = shadowOf(c2c).getNextStartedActivity();
        // A one-to-one chat opens FindActivity with the peer's id, while a group opens
        // FindGroupActivity with the group id.
        assertEquals(FindActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("teacher01", card.getStringExtra("id"));

        ChatActivity group = openChat(V2TIMConversation.V2TIM_GROUP, "group01", "小明的留学服务群");
        chatLayout(group).getTitleBar().getRightView().performClick();
        Intent info = shadowOf(group).getNextStartedActivity();
        assertEquals(FindGroupActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("group01", info.getStringExtra("id"));
    }
}
