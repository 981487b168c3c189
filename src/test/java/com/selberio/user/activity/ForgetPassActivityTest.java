/*
 * Tests the forgot-password page without logging in. The phone path picks an area code from a
 * fragment picker, requests an SMS code and runs a countdown on the button by main-looper time.
 * With a correct code it opens the new-password page with the number, area code and code as
 * extras. The email path checks the address against the backend and, once the reset mail is sent,
 * returns to login. Validation failures show toasts and start no activity.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.user.module.other.CountryPickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest extends BackendTest {
    /**
     * A number registered in the test backend; the backend records the last code sent to it.
     */
    private static final String PHONE = "13800138000";


    /** 登录页“忘记密码”打开的页面 */
    private ForgetPassActivity launch() {
        return Robolectric.buildActivity(ForgetPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPassActivity.class)).setup().get();
    }

    private static void type(ForgetPassActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(ForgetPassActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 打开区号弹窗并点选名称为 name 的国家 */
    private static void pickCountry(ForgetPassActivity activity, String name) {
        // Idling the main looper lets the picker fragment's transaction run before the list is
        // searched.
        activity.findViewById(R.id.country_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapCountry(activity, name);
    }

    /** 在打开的区号弹窗中点选名称为 name 的国家 */
    private static void tapCountry(ForgetPassActivity activity, String name) {
        // The picker fragment is found by its "country" tag, and its root view is the
        // RecyclerView.
        CountryPickerFragment picker = (CountryPickerFragment) activity.getSupportFragmentManager().findFragmentByTag("country");
        RecyclerView list = (RecyclerView) picker.getView();
        // The list is measured and laid out by hand at 1080×20000 px so that every country row is
        // bound as a child; otherwise an unlaid-out RecyclerView would have no children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.acpi_tv_name)).getText().toString())) {
                row.performClick();
                // Idle again so that the row's click is handled before the caller reads the page.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails when no bound row has that country name.
        throw new AssertionError("no country " + name);
    }

    @Test
    public void pickerRecreatedWithThePageClosesOnTap() {
        // The controller is kept so the page can be recreated while the picker is open.
        ActivityController<ForgetPassActivity> controller = Robolectric.buildActivity(ForgetPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPassActivity.class)).setup();
        // The code shown before the rotation, compared again after the tap.
        String code = text(controller.get(), R.id.country_code);
        controller.get().findViewById(R.id.country_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 弹窗显示时旋转屏幕：页面与弹窗重建
        ForgetPassActivity recreated = controller.recreate().get();
        // Lets the restored fragment attach to the recreated page before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        tapCountry(recreated, "英国");
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("country"));
        // After the tap the restored picker is gone while the page still shows the code from
        // before the rotation.
        assertEquals(code, text(recreated, R.id.country_code));
    }

    @Test
    public void phoneWayGetsCodeCountsDownAndOpensNewPassword() {
        ForgetPassActivity activity = launch();
        // Picking two countries in turn shows that each pick replaces the code: UK gives +44,
        // China +86.
        pickCountry(activity, "英国");
        assertEquals("+44", text(activity, R.id.country_code));
        pickCountry(activity, "中国");
        assertEquals("+86", text(activity, R.id.country_code));

        type(activity, R.id.ed_phone_number, PHONE);
        activity.findViewById(R.id.bt_verify).performClick();
        TestEnv.waitUntil(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The button is disabled as soon as the code has been sent.
        assertFalse(activity.findViewById(R.id.bt_verify).isEnabled());
        // After 30 simulated seconds the countdown is still running; after 61 in total it has
        // ended, so it lasts more than 30 and at most 61 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(text(activity, R.id.bt_verify).startsWith("已发送("));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取验证码", text(activity, R.id.bt_verify));
        // Once the countdown ends the button can be used again.
        assertTrue(activity.findViewById(R.id.bt_verify).isEnabled());

        String code = TestEnv.backend.lastPhoneCode(PHONE);
        type(activity, R.id.et_phone_code, code);
        activity.findViewById(R.id.confirm_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewPassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phonenumber"));
        // The area code is passed without the plus sign, e.g. "+86" becomes "86".
        assertEquals("86", next.getStringExtra("areacode"));
        assertEquals(code, next.getStringExtra("smscode"));
    }

    @Test
    public void phoneWayChecksPhoneAndCodeBeforeGoingOn() {
        ForgetPassActivity activity = launch();
        // With the phone field empty, no request is made; only a toast appears.
        activity.findViewById(R.id.bt_verify).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.ed_phone_number, "13900000000");
        activity.findViewById(R.id.bt_verify).performClick();
        TestEnv.waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.et_phone_code, "123456");
        // typeNewPass is the confirm handler, called directly with a null view; without a sent
        // code it stops at this toast.
        activity.typeNewPass(null);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.ed_phone_number, PHONE);
        activity.findViewById(R.id.bt_verify).performClick();
        TestEnv.waitUntil(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        // A 10-digit number is entered after the code was sent and fails the phone check.
        type(activity, R.id.ed_phone_number, "1380013800");
        activity.typeNewPass(null);
        assertEquals("手机号错误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.ed_phone_number, PHONE);
        // With the number restored, a 3-digit code fails the code check.
        type(activity, R.id.et_phone_code, "123");
        activity.typeNewPass(null);
        assertEquals("验证码输入有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emailWaySendsResetLinkAndReturnsToLogin() {
        ForgetPassActivity activity = launch();
        // Switching to email hides the account_type view.
        activity.findViewById(R.id.email_account).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.account_type).getVisibility());
        type(activity, R.id.et_email, "nobody@example.com");
        activity.findViewById(R.id.confirm_button).performClick();
        TestEnv.waitUntil(() -> "该邮箱未注册".equals(ShadowToast.getTextOfLatestToast()));
        // An unregistered email starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.et_email, "student@example.com");
        activity.findViewById(R.id.confirm_button).performClick();
        TestEnv.waitUntil(() -> "重置邮件发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend records exactly one reset mail for the registered address.
        assertEquals(1, TestEnv.backend.mailsTo("student@example.com").size());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
