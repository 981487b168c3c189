/*
 * Covers the group list screen and the group search screen for a logged-in student. The list test
 * waits for the count header, then for the single row. It taps that row and expects a group chat
 * intent with the group's id. The search test first types a query that matches nothing and expects
 * the empty view and an empty adapter. It then types a matching query, checks that only the
 * matched substring is coloured, and taps the row to open the chat and finish the search screen.
 */
package com.selberio.user.module.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.user.activity.ChatActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.xw.repo.xedittext.XEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyGroupListActivityTest extends BackendTest {

    @Test
    public void listsGroupsAndOpensGroupChat() {
        TestEnv.loginAs("student01");
        MyGroupListActivity activity = Robolectric.buildActivity(MyGroupListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyGroupListActivity.class)).setup().get();
        // The header text is filled once the group count arrives, so it serves as the sign that
        // loading finished.
        TestEnv.waitUntil(() -> "共计1个群组".equals(((TextView) activity.findViewById(R.id.sacl_tv_customer_size)).getText().toString()));
        RecyclerView list = activity.findViewById(R.id.sacl_rv_contact_list);
        // Rows are laid out on a later pass than the header update, so the child count is polled
        // separately.
        TestEnv.waitUntil(() -> list.getChildCount() == 1);
        assertEquals("小明的留学服务群", ((TextView) list.getChildAt(0).findViewById(R.id.saci_tv_contact_title)).getText().toString());

        list.getChildAt(0).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("group01", info.getId());
        assertEquals(V2TIMConversation.V2TIM_GROUP, info.getType());
    }

    @Test
    public void searchHighlightsMatchingGroupsAndOpensChat() {
        TestEnv.loginAs("student01");
        // The search screen is started with the default intent and no extras.
        MyGroupListSearchActivity activity = Robolectric.buildActivity(MyGroupListSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.sacls_rv_contact_list);
        XEditText search = activity.findViewById(R.id.sacls_et_search);

        search.setText("高中");
        // isShown is true only when the view and every ancestor are visible, so this confirms the
        // no-match state is actually displayed.
        TestEnv.waitUntil(() -> activity.findViewById(R.id.sacls_iv_empty).isShown());
        // Checking the adapter, not the child count, rules out stale rows that are still attached
        // from an earlier layout.
        assertEquals(0, list.getAdapter().getItemCount());

        search.setText("留学");
        TestEnv.waitUntil(() -> list.getChildCount() == 1);
        CharSequence title = ((TextView) list.getChildAt(0).findViewById(R.id.saci_tv_contact_title)).getText();
        assertEquals("小明的留学服务群", title.toString());
        // SpannableString copies any spans of a Spanned source, so getSpans works whatever
        // CharSequence type the TextView returns; plain text would give zero spans and fail the
        // count.
        ForegroundColorSpan[] spans = new SpannableString(title).getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // Start offset 3 is where the two-character query begins inside the title, so the
        // highlight follows the match position rather than the title's start.
        assertEquals(3, new SpannableString(title).getSpanStart(spans[0]));

        list.getChildAt(0).performClick();
        assertEquals("group01", ((ChatInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra("chatInfo")).getId());
        assertTrue(activity.isFinishing());
    }
}
