/*
 * Tests the reset-password screen that receives a phone number, an area code and an SMS code as
 * extras and submits a new password with its confirmation. sendPhoneCode calls ApiRepository
 * directly so that the backend issues a code, then reads that code back from the backend. count
 * reads the backend's request log, so a test can prove which requests the screen sent and which it
 * skipped. A good reset finishes the screen, starts LoginActivity and changes the backend
 * password. A mismatch or a wrong code leaves the password as it was.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selberio.constants.Constant;
import com.selberio.entity.common.base.BaseRequestParamsEntity;
import com.selberio.retrofit.repository.ApiRepository;
import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewPassActivityTest extends BackendTest {
    /**
     * Used both as the phonenumber extra and as the key for looking up the code the backend
     * issued.
     */
    private static final String PHONE = "13800138000";


    /** 忘记密码页第一步：向手机发验证码，返回服务端发出的验证码 */
    private static String sendPhoneCode() {
        // The count is taken before the call, so the wait can spot this particular request even
        // when earlier tests sent the same one; subscribe() fires the request without handling its
        // result.
        long sent = count("POST app/customer/user/resetPasswordPhoneCode");
        ApiRepository.getInstance().resetPasswordPhoneCode(Constant.Constants.KEY_CLIENT_TYPE_USER,
                BaseRequestParamsEntity.getInstance().setPhonenumber(PHONE).setAreacode("86")).subscribe();
        TestEnv.waitUntil(() -> count("POST app/customer/user/resetPasswordPhoneCode") > sent);
        return TestEnv.backend.lastPhoneCode(PHONE);
    }

    /** 以忘记密码页带入的参数打开 */
    private static NewPassActivity launch(String smscode) {
        // The extras carry the names the screen reads; the area code matches the "86" sent in
        // sendPhoneCode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPassActivity.class)
                .putExtra("phonenumber", PHONE).putExtra("areacode", "86").putExtra("smscode", smscode);
        return Robolectric.buildActivity(NewPassActivity.class, intent).setup().get();
    }

    private static void submit(NewPassActivity activity, String password, String confirmation) {
        ((EditText) activity.findViewById(R.id.et_password_1)).setText(password);
        ((EditText) activity.findViewById(R.id.et_password_2)).setText(confirmation);
        activity.findViewById(R.id.confirm_button).performClick();
    }

    private static long count(String request) {
        // Counts exact "METHOD path" entries in the backend log; for example, each reset the
        // screen sends raises count("POST app/customer/user/resetPassword") by one.
        return TestEnv.backend.requests().stream().filter(request::equals).count();
    }

    @Test
    public void newPasswordReplacesTheOldOneThenLogin() {
        NewPassActivity activity = launch(sendPhoneCode());
        submit(activity, "654321", "654321");
        // The screen finishes only after the asynchronous verify and reset succeed, so isFinishing
        // marks the end of both.
        TestEnv.waitUntil(activity::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Checked on the backend: the new password is accepted and the old one no longer is.
        assertTrue(TestEnv.backend.checkPassword("student@example.com", "654321"));
        assertFalse(TestEnv.backend.checkPassword("student@example.com", "123456"));
    }

    @Test
    public void mismatchOrWrongCodeKeepsThePassword() {
        // These are baselines, since the shared backend log may already hold requests from other
        // tests.
        long verifies = count("POST app/customer/user/verifyResetPasswordPhoneCode");
        long resets = count("POST app/customer/user/resetPassword");
        NewPassActivity activity = launch("000000");
        // A confirmation that differs is rejected on the device: a toast is shown and the verify
        // count below stays unchanged.
        submit(activity, "abcdef", "abcdeg");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(verifies, count("POST app/customer/user/verifyResetPasswordPhoneCode"));

        // A fresh code is issued, but the activity still carries the code it was launched with, so
        // the verify request is expected to fail. Exactly one verify goes out, no reset follows,
        // the password stays the same and the screen stays open.
        sendPhoneCode();
        submit(activity, "abcdef", "abcdef");
        TestEnv.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(verifies + 1, count("POST app/customer/user/verifyResetPasswordPhoneCode"));
        assertEquals(resets, count("POST app/customer/user/resetPassword"));
        assertFalse(TestEnv.backend.checkPassword("student@example.com", "abcdef"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
