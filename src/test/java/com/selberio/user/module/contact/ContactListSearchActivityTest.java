/*
 * Drives the contact search screen as a logged-in student. It waits until the teacher list has
 * been requested and types a one-character query. It then expects exactly one matching row with
 * only the matched character coloured. Tapping that row must open a one-to-one chat carrying the
 * teacher's id and name, and finish the search screen.
 */
package com.selberio.user.module.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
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
public class ContactListSearchActivityTest extends BackendTest {

    @Test
    public void searchesTeachersAndOpensSingleChat() {
        TestEnv.loginAs("student01");
        ContactListSearchActivity activity = Robolectric.buildActivity(ContactListSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactListSearchActivity.class)).setup().get();
        // Typing before the teacher list is requested could filter an empty list, so the wait on
        // the request log keeps the query from racing the load.
        TestEnv.waitUntil(() -> TestEnv.backend.requests().stream().anyMatch(r -> r.contains("getMyTeachersList")));
        RecyclerView list = activity.findViewById(R.id.sacls_rv_contact_list);
        XEditText search = activity.findViewById(R.id.sacls_et_search);

        search.setText("陈");
        // Filtering and layout land on later passes, so the row count is polled rather than
        // asserted right after setText.
        TestEnv.waitUntil(() -> list.getChildCount() == 1);
        TextView name = list.getChildAt(0).findViewById(R.id.aci_tv_username);
        assertEquals("陈老师", name.getText().toString());
        // The cast works only if the adapter sets styled text on the name view.
        Spanned spanned = (Spanned) name.getText();
        ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // One span from offset 0 to 1 means only the single matched leading character is
        // highlighted, not the whole name.
        assertEquals(0, spanned.getSpanStart(spans[0]));
        assertEquals(1, spanned.getSpanEnd(spans[0]));

        list.getChildAt(0).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets its conversation as a serialized ChatInfo under the "chatInfo"
        // extra; the C2C type marks a one-to-one rather than a group conversation.
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("teacher02", info.getId());
        assertEquals(V2TIMConversation.V2TIM_C2C, info.getType());
        assertEquals("陈老师", info.getChatName());
        assertTrue(activity.isFinishing());
    }
}
