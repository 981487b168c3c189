/*
 * Tests the group info page opened with a group id. It waits for the member grid to fill, then
 * taps members by position. Tapping another member opens a CommonTipDialog whose confirm button
 * starts a C2C chat carrying that member's id and name. Tapping yourself only shows a toast, and
 * cancelling the dialog starts nothing.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.user.dialog.CommonTipDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.component.GridViewInScrollView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindGroupActivityTest extends BackendTest {

    @Before
    public void login() {
        TestEnv.loginAs("student01");
    }

    /** 像群聊页标题栏右键那样打开（bundle "id" = 群 id），等成员载入。 */
    private static FindGroupActivity open() {
        // "group01" is the test backend's group whose members are student01, teacher01 and
        // teacher02.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindGroupActivity.class).putExtra("id", "group01");
        FindGroupActivity activity = Robolectric.buildActivity(FindGroupActivity.class, intent).setup().get();
        // Members load asynchronously; an adapter count above zero means the grid can be tapped.
        TestEnv.waitUntil(() -> members(activity).getAdapter().getCount() > 0);
        return activity;
    }

    private static GridViewInScrollView members(FindGroupActivity activity) {
        return activity.findViewById(R.id.group_members);
    }

    /** 点成员格子（顺序同群成员：student01, teacher01, teacher02）。 */
    private static void tapMember(FindGroupActivity activity, int position) {
        GridViewInScrollView grid = members(activity);
        // The grid's item-click listener is fired directly, with the position also used as the row
        // id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void showsMembersAndStartsSingleChat() {
        FindGroupActivity activity = open();
        // The total comes from the member count: three members give "3人".
        assertEquals("3人", ((TextView) activity.findViewById(R.id.safg_tv_member_total)).getText().toString());
        assertTrue(TestEnv.visibleTexts(members(activity)).contains("王老师-文书"));

        tapMember(activity, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonTipDialog);
        assertTrue(TestEnv.visibleTexts(dialog.getWindow().getDecorView()).contains("是否立即与该成员单独聊天？"));
        // The button with id negtive carries the confirm text, so it is the one that starts the
        // chat.
        TextView start = dialog.findViewById(R.id.negtive);
        assertEquals("确定", start.getText().toString());
        start.performClick();
        assertFalse(dialog.isShowing());

        // The chat page is started asynchronously after the dialog closes.
        TestEnv.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        // ChatInfo travels as a Serializable extra; a C2C type marks a one-to-one chat.
        ChatInfo info = (ChatInfo) started.getSerializableExtra("chatInfo");
        assertEquals(V2TIMConversation.V2TIM_C2C, info.getType());
        assertEquals("teacher01", info.getId());
        assertEquals("王老师-文书", info.getChatName());
    }

    @Test
    public void selfOrPositiveButtonStartsNoChat() {
        FindGroupActivity activity = open();
        // Position 0 is student01, the logged-in user, so only a toast appears and no tip dialog
        // opens.
        tapMember(activity, 0);
        assertEquals("不能和自己聊天哦！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonTipDialog);

        tapMember(activity, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Here the id positive holds the cancel text.
        TextView cancel = dialog.findViewById(R.id.positive);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        // Dismissal is polled because it may not happen synchronously on click.
        TestEnv.waitUntil(() -> !dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
