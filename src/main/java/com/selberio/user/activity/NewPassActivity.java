/*
 * Second step of a phone-verified password reset. It takes the phone number, area code and SMS
 * code from the starting intent and checks that the two typed passwords match. It then calls the
 * server twice in sequence: the first call checks the SMS code, and the reset call runs only if
 * that check succeeds. A failing response from either call reaches the same observer. On success
 * the user goes back to the login screen, with the screens above it closed.
 */
package com.selberio.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.selberio.constants.Constant;
import com.selberio.entity.common.base.BaseRequestParamsEntity;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.retrofit.repository.ApiRepository;
import com.selberio.user.R;
import com.selberio.user.utils.FastLoadingObserver;

import io.reactivex.Observable;

/**
 * 设置新密码：忘记密码（手机验证）的第二步
 * 由 ForgetPassActivity 带入 phonenumber、areacode、smscode
 */
public class NewPassActivity extends FastTitleActivity {
    @BindView(R.id.et_password_1)
    EditText et_password_1;
    @BindView(R.id.et_password_2)
    EditText et_password_2;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.confirm_button)
    Button confirm_button;

    /**
     * Set from the intent in initView and reused for both requests; null if the extra was missing.
     */
    private String phonenumber;
    private String areacode;
    private String smscode;

    @Override
    public int getContentLayout() {
        return R.layout.activity_new_pass;
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setTitleMainText("设置新密码")
                .setBgColor(ContextCompat.getColor(this, R.color.colorBack))
                .setTitleMainTextSize(18)
                .setTitleMainTextColorResource(R.color.colorTextEdit);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        phonenumber = getIntent().getStringExtra("phonenumber");
        areacode = getIntent().getStringExtra("areacode");
        smscode = getIntent().getStringExtra("smscode");
        confirm_button.setOnClickListener(v -> submit());
    }

    /**
     * 校验两次输入的密码，先校验短信验证码再重置密码
     */
    private void submit() {
        // Both entries are trimmed, so leading or trailing spaces never become part of the new
        // password.
        String password = et_password_1.getText().toString().trim();
        String confirmation = et_password_2.getText().toString().trim();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmation)) {
            ToastUtil.show("请输入新密码");
            return;
        }
        // Compared after trimming; for example "abc " and "abc" count as equal.
        if (!password.equals(confirmation)) {
            ToastUtil.show("两次输入的密码不一致");
            return;
        }

        // The verification request carries the phone number, area code and SMS code but no
        // password.
        BaseRequestParamsEntity params = BaseRequestParamsEntity.getInstance()
                .setPhonenumber(phonenumber)
                .setAreacode(areacode)
                .setPhonecode(smscode);
        // The user client type (2) is sent with both the verification and the reset call.
        ApiRepository.getInstance().verifyResetPasswordPhoneCode(Constant.Constants.KEY_CLIENT_TYPE_USER, params)
                .flatMap(verify -> {
                    // 验证码不通过时直接把结果交给下游提示
                    if (!verify.isSuccess()) {
                        return Observable.just(verify);
                    }
                    // The reset request repeats the phone data and SMS code and adds both trimmed
                    // passwords.
                    return ApiRepository.getInstance().resetPassword(Constant.Constants.KEY_CLIENT_TYPE_USER,
                            BaseRequestParamsEntity.getInstance()
                                    .setPhonenumber(phonenumber)
                                    .setAreacode(areacode)
                                    .setPhonecode(smscode)
                                    .setPassword(password)
                                    .setPassword_confirmation(confirmation));
                })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseResponseDataEntity<String>>(R.string.new_pass_submitting) {
                    @Override
                    public void _onNext(BaseResponseDataEntity<String> mData) {
                        // A success here can only come from the reset call, because a failed
                        // verification is passed straight down with isSuccess false.
                        if (mData != null && mData.isSuccess()) {
                            ToastUtil.show("密码重置成功，请重新登录");
                            toLogin();
                            return;
                        }
                        // Shows the server's error message when there is one, otherwise a generic
                        // failure text; this covers both a rejected SMS code and a failed reset.
                        ToastUtil.show(mData == null || TextUtils.isEmpty(mData.getErrMsg()) ? "密码重置失败" : mData.getErrMsg());
                    }
                });
    }

    /**
     * 回到登录页（关闭其上的忘记密码等页面）
     */
    private void toLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a login screen already in the task and closes
        // everything above it, rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Closes this screen too, in case no login screen was below it in the task.
        finish();
    }
}
