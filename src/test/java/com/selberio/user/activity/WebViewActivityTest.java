package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.aries.library.fast.util.SPUtil;
import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.user.dialog.AgreeTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends BackendTest {

    /** 下一个打开的本应用页面（跳过首页版本检测的权限请求） */
    private static Intent nextScreen(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent.getComponent() == null);
        return intent;
    }

    /** 调用方打开的网页地址；只带类名的启动（不带地址）应直接关闭 */
    private static String pageOpenedBy(Activity caller) {
        Intent intent = nextScreen(caller);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        if (intent.getExtras() == null) {
            assertTrue(page.isFinishing());
            return pageOpenedBy(caller);
        }
        assertFalse(page.isFinishing());
        return shadowOf((WebView) page.findViewById(R.id.awv_web_view)).getLastLoadedUrl();
    }

    @Test
    public void loginScreenShowsTheUserAgreement() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "hasAgreeTip", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_agress).performClick();
        assertEquals("https://www.app-vendor.example/app/UserAgreement.html", pageOpenedBy(login));
    }

    @Test
    public void agreementDialogAndMeTabOpenTheirPages() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "hasAgreeTip", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AgreeTipDialog dialog = (AgreeTipDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.click_article).performClick();
        assertEquals("https://www.vendor.example/app/UserAgreement.html", pageOpenedBy(login));

        TestEnv.loginAs("student01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.user_protocol).performClick();
        assertEquals("https://www.app-portal.example/app/UserAgreement.html", pageOpenedBy(main));
        main.findViewById(R.id.file_excel).performClick();
        assertEquals("https://new.app-portal.example/appWebview/index.html?api_token="
                + SPUtil.get(main, "apiToken", ""), pageOpenedBy(main));
    }
}
