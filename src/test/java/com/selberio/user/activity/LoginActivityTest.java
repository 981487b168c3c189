/*
 * Drives the login screen under Robolectric against the backend set up by BackendTest. Each test
 * launches LoginActivity, fills or leaves the form, and then checks one of four things: the next
 * started activity, the latest toast or dialog, or what SPUtil keeps. The helpers run in a set
 * order. launch resets ImServiceStandIn before anything else, typeAndLogin ticks the agreement and
 * submits, and clickOpensOnePage empties the started-intent record before clicking. The last test
 * also builds MainActivity, so that an IM notice of a login elsewhere sends the user back to a
 * fresh login screen.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.aries.library.fast.util.SPUtil;
import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.user.dialog.AgreeTipDialog;
import com.selberio.user.dialog.NotificationDialog;
import com.tencent.imsdk.v2.ImServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {

    /**
     * The IM reset comes first so that IM state from an earlier test cannot reach this launch. The
     * launcher intent is then resolved and asserted to name LoginActivity, which also pins the
     * manifest's launcher entry. setup() runs create, start and resume before the activity is
     * returned.
     */
    private LoginActivity launch() {
        ImServiceStandIn.resetForTest();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selberio.user");
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    private void typeAndLogin(LoginActivity activity, String name, String password) {
        // One click ticks the agreement choice, as loginNeedsAgreementAccountAndPassword shows;
        // the confirm button starts disabled on a fresh screen, so the assertion below checks that
        // agreement, name and password together enable it.
        activity.findViewById(R.id.tv_select_choose).performClick();
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        assertTrue(activity.findViewById(R.id.confirm_button).isEnabled());
        activity.findViewById(R.id.confirm_button).performClick();
    }

    /** 点击后打开的网页地址；只打开这一个页面 */
    private static String clickOpensOnePage(LoginActivity activity, View view) {
        // getNextStartedActivity removes the intent it returns, so this empty loop drains every
        // earlier start and the intent read after the click is the click's own.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A second recorded start would mean the click opened more than one page, which this
        // helper rejects.
        assertNull(shadowOf(activity).getNextStartedActivity());
        return intent.getStringExtra("url");
    }

    @Test
    public void firstStartShowsFieldsAndAgreementDialog() {
        LoginActivity activity = launch();
        assertFalse(activity.findViewById(R.id.confirm_button).isEnabled());
        // On first start the activity shows AgreeTipDialog without any click, and getLatestDialog
        // returns the last dialog Robolectric saw created.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreeTipDialog);
        assertTrue(dialog.isShowing());
        // 协议链接：弹窗中与登录页上
        assertEquals("https://www.vendor.example/app/UserAgreement.html", clickOpensOnePage(activity, dialog.findViewById(R.id.click_article)));
        assertEquals("https://www.vendor.example/app/UserAgreement.html", clickOpensOnePage(activity, dialog.findViewById(R.id.dat_tv_event_2)));
        assertEquals("https://www.app-vendor.example/app/UserAgreement.html", clickOpensOnePage(activity, activity.findViewById(R.id.tv_agress)));
    }

    @Test
    public void loginReachesMainActivityWithTokenStored() {
        LoginActivity activity = launch();
        typeAndLogin(activity, "student@example.com", "123456");
        // Login completes asynchronously, so the wait uses peek, which leaves the intent queued
        // for the read below.
        TestEnv.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(((String) SPUtil.get(activity, "apiToken", "")).isEmpty());
        // The token value comes from the backend, so only its presence is checked; the IM user id
        // is the backend's id for the account, not the email that was typed.
        assertEquals("student01", SPUtil.get(activity, "qqIMUserId", ""));
        // 密码不保存在本机
        assertEquals("", SPUtil.get(activity, "key_user_password", ""));
    }

    @Test
    public void wrongPasswordStaysWithServerMessage() {
        LoginActivity activity = launch();
        typeAndLogin(activity, "student@example.com", "wrong-password");
        // The confirm button is enabled again once the failed request returns, so its state is the
        // signal that the server's "wrong account or password" toast is up.
        TestEnv.waitUntil(() -> activity.findViewById(R.id.confirm_button).isEnabled());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
        assertEquals("", SPUtil.get(activity, "apiToken", ""));
    }

    @Test
    public void loginNeedsAgreementAccountAndPassword() {
        LoginActivity activity = launch();
        // login is called directly with a null View, which gets past the disabled button and shows
        // that the checks run in order: agreement, then account, then password, each toasting its
        // own message and stopping there.
        activity.login(null);
        assertEquals("请勾选软件许可及隐私协议", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_select_choose).performClick();
        activity.login(null);
        assertEquals("请填写账号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("student@example.com");
        activity.login(null);
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginElsewhereForcesOfflineWithNotice() {
        LoginActivity login = launch();
        typeAndLogin(login, "student@example.com", "123456");
        TestEnv.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // MainActivity is built from the intent the login started, so it is running when the IM
        // event below arrives.
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();

        // After this call a new LoginActivity start is expected; it is read through the login
        // activity's shadow, like the other starts in these tests.
        ImServiceStandIn.get().loginFromOtherDevice("student01");
        TestEnv.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The relaunched screen shows a NotificationDialog whose title and message announce a
        // forced logout because the account signed in on another phone.
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        NotificationDialog dialog = (NotificationDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("下线通知", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("您的账号于另一台手机上登录，当前登录已被强制下线。",
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The forced logout clears both the API token and the IM user id from SPUtil.
        assertEquals("", SPUtil.get(login, "apiToken", ""));
        assertEquals("", SPUtil.get(login, "qqIMUserId", ""));
    }
}
