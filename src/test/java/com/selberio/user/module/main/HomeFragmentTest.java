package com.selberio.user.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selberio.user.R;
import com.selberio.user.TestEnv;
import com.selberio.user.activity.ChatActivity;
import com.selberio.user.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        TestEnv.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        TestEnv.stopBackend();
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
