/*
 * Covers the "mine" tab of the main screen for a logged-in student. It checks the profile fields
 * and the screen each entry opens. It checks the redirect to login when the stored IM user id is
 * empty or the API token is rejected. It also covers the version row's prompt and download, and
 * logout with its cleared state. The helpers find the fragment by type and pull started intents
 * from Robolectric's queue. Because that queue is shared, each assertion first skips or drains
 * intents it does not concern.
 */
package com.selberio.user.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aries.library.fast.util.SPUtil;
import com.selberio.entity.user.UserInfoEntity;
import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.user.activity.BackupActivity;
import com.selberio.user.activity.FileUploadActivity;
import com.selberio.user.activity.LoginActivity;
import com.selberio.user.activity.MainActivity;
import com.selberio.user.activity.OrderActivity;
import com.selberio.user.activity.PersonalInformationActivity;
import com.selberio.user.activity.WebViewActivity;
import com.selberio.user.dialog.AppVersionDialog;
import com.selberio.user.dialog.ProgressDialog;
import com.selberio.user.module.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import static org.junit.Assert.assertNull;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.tencent.imsdk.v2.V2TIMManager;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends BackendTest {

    /**
     * The fragment is found by type among all the activity's fragments; the AssertionError makes a
     * missing tab fail clearly instead of with a null.
     */
    private static MineFragment mineOf(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no MineFragment");
    }

    /** 下一个打开的本应用页面（跳过首页版本检测的权限请求） */
    private static Intent nextStarted(MainActivity activity) {
        Intent intent;
        // Intents without a component are skipped; if the queue runs out first,
        // getNextStartedActivity returns null and the loop condition throws.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent.getComponent() == null);
        return intent;
    }

    private static String nextScreen(MainActivity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    /** 点击“我的”页中的一项，返回打开的页面 */
    private static Intent open(MainActivity activity, MineFragment mine, int id) {
        // getView is non-null only after the fragment's view exists, which setup() ensures before
        // any of these calls.
        mine.getView().findViewById(id).performClick();
        return nextStarted(activity);
    }

    @Test
    public void showsProfileRoleAndOpensEachEntry() {
        TestEnv.loginAs("student01");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = mineOf(activity);
        TextView name = mine.getView().findViewById(R.id.name_user);
        // Profile text is checked only after the name-card request was made and the stored role
        // became 1.
        TestEnv.waitUntil(() -> TestEnv.backend.requests().contains("POST app/staff/im/getNamecard")
                && (int) SPUtil.get(activity, "user_role", 0) == 1);
        assertEquals("张同学", name.getText().toString());
        assertEquals("student@example.com", ((TextView) mine.getView().findViewById(R.id.email_user)).getText().toString());
        assertEquals("13800138000", ((TextView) mine.getView().findViewById(R.id.phone_user)).getText().toString());

        assertEquals(SettingActivity.class.getName(), open(activity, mine, R.id.setting_img).getComponent().getClassName());
        Intent orders = open(activity, mine, R.id.fm_ll_pay_orders);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The pay-orders entry opens the order screen on tab index 2.
        assertEquals(2, orders.getIntExtra("fragmentIndex", -1));
        assertEquals(BackupActivity.class.getName(), open(activity, mine, R.id.fm_tv_report_complaints).getComponent().getClassName());
        assertEquals(FileUploadActivity.class.getName(), open(activity, mine, R.id.file_upload).getComponent().getClassName());
        Intent protocol = open(activity, mine, R.id.user_protocol);
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("https://www.app-portal.example/app/UserAgreement.html", protocol.getStringExtra("url"));
        // EXCEL上传：只打开一个网页
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        // The expected URL appends the token currently stored in preferences.
        assertEquals("https://new.app-portal.example/appWebview/index.html?api_token=" + SPUtil.get(activity, "apiToken", ""),
                open(activity, mine, R.id.file_excel).getStringExtra("url"));
        // Nothing besides that one page may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent profile = open(activity, mine, R.id.name_user);
        assertEquals(PersonalInformationActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the user as a serialized entity under this extra key.
        UserInfoEntity user = (UserInfoEntity) profile.getSerializableExtra("intent_code_other_key");
        assertEquals("张同学", user.getUserName());
        assertEquals(TestEnv.backend.avatarUrl("student01"), user.getAvatar());
    }

    @Test
    public void withoutImUserOrValidTokenGoesToLogin() {
        TestEnv.loginAs("student01");
        // With an empty IM user id the redirect happens during setup itself, so no wait is needed.
        SPUtil.put(RuntimeEnvironment.getApplication(), "qqIMUserId", "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());

        // Logging in again restores the stored state the first half changed.
        TestEnv.loginAs("student01");
        // The expired token is rejected only by the backend's reply, so this redirect is awaited.
        SPUtil.put(RuntimeEnvironment.getApplication(), "apiToken", "expired-token");
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.waitUntil(() -> second.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextScreen(second));
    }

    @Test
    public void versionRowOffersTheNewerVersionAndDownloadsIt() {
        TestEnv.loginAs("student01");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView label = activity.findViewById(R.id.app_version_tip);
        // 首页启动时已提示一次，先取消
        TestEnv.waitUntil(() -> "发现新版本".equals(label.getText().toString()) && TestEnv.showing(AppVersionDialog.class) != null);
        TestEnv.showing(AppVersionDialog.class).findViewById(R.id.negtive).performClick();

        activity.findViewById(R.id.app_version).performClick();
        TestEnv.waitUntil(() -> TestEnv.showing(AppVersionDialog.class) != null);
        AppVersionDialog dialog = TestEnv.showing(AppVersionDialog.class);
        assertEquals("发现新版本 V2.2.0", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.positive).performClick();
        // The progress dialog appears synchronously with the confirm click.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // 替身的安装包没有本应用的签名：不安装
        TestEnv.waitUntil(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestEnv.backend.requests().contains("GET files/selberio-user-2.2.0-placeholder.apk"));
        // The package is still downloaded and non-empty even though installation is refused.
        assertTrue(new File(activity.getFilesDir(), "youlu/youlu.apk").length() > 0);
        // Drains every started intent and requires that none is a view action, meaning no install
        // was launched.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_VIEW, i.getAction());
        }
    }

    @Test
    public void logoutReturnsToLogin() {
        TestEnv.loginAs("student01");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.confirm_button).performClick();
        //资料请求的加载框可能在确认框之后弹出：按类型找确认框
        TestEnv.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && d.isShowing()));
        // findFirst takes the earliest AlertDialog ever shown, so this relies on the logout
        // confirmation being the only one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestEnv.waitUntil(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logout clears the IM login user as well as local preferences.
        assertNull(V2TIMManager.getInstance().getLoginUser());
        // The "x" default tells a removed key from a stored value: passing means the id was stored
        // as an empty string.
        assertEquals("", SPUtil.get(activity, "qqIMUserId", "x"));
        // Likewise, -1 would mean the key is absent; the agreement-tip flag must be stored as 0.
        assertEquals(0, SPUtil.get(activity, "hasAgreeTip", -1));
    }
}
