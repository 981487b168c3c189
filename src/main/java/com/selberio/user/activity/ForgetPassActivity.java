/*
 * Password-reset screen with two modes held in status: 0 for email, 1 for phone. In email mode the
 * confirm action asks the server for a reset link and, on success, opens LoginActivity. In phone
 * mode bt_verify requests an SMS code, starts a 60-second resend countdown and sets canVerify;
 * confirm then checks the input and hands phone number, area code and SMS code to NewPassActivity.
 * A shared TextChange watcher enables the confirm button only when the current mode's fields are
 * filled. Country data is loaded in getContentLayout and released in onDestroy.
 */
package com.selberio.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.Language;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.selberio.constants.Constant;
import com.selberio.entity.common.base.BaseRequestParamsEntity;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.retrofit.repository.ApiRepository;
import com.selberio.user.R;
import com.selberio.user.module.other.CountryPickerFragment;
import com.selberio.user.utils.FastLoadingObserver;
import com.selberio.user.utils.Utils;

import java.io.IOException;

import org.json.JSONException;

public class ForgetPassActivity extends FastTitleActivity {
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.account_type)
    LinearLayout account_type;
    @BindView(R.id.check_code)
    LinearLayout check_code;
    @BindView(R.id.country_code)
    TextView country_code;
    @BindView(R.id.ed_phone_number)
    EditText ed_phone_number;
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.bt_verify)
    Button bt_verify;
    @BindView(R.id.email_account)
    TextView email_account;
    @BindView(R.id.phone_account)
    TextView phone_account;
    @BindView(R.id.confirm_button)
    Button confirm_button;

    /**
     * Starts at 0, but initView switches to phone mode, so 1 is the effective default.
     */
    private int status = 0;
    /**
     * Set only after a successful SMS send; nothing here resets it, so it stays true even after
     * switching modes.
     */
    private boolean canVerify = false;

    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    CountDownTimer mTimer;

    @Override
    public int getContentLayout() {
        try {
            // Loads the country list before the layout is used; load failures are only printed,
            // and the layout is still returned.
            Country.load(this, Language.SIMPLIFIED_CHINESE);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Phone mode comes first and also installs the country-code and verify-code click
        // handlers.
        setPhoneMode();
        changeFuntion();
        confirm_button.setEnabled(false);
        // One watcher serves all three inputs, since afterTextChanged reads the fields directly
        // rather than its argument.
        TextChange mTextChange = new TextChange();
        et_email.addTextChangedListener(mTextChange);
        ed_phone_number.addTextChangedListener(mTextChange);
        et_phone_code.addTextChangedListener(mTextChange);
    }

    /**
     * 修改验证码按钮状态
     */
    private void changeCodeButton() {
        bt_verify.setEnabled(false);
        bt_verify.setAlpha(.5f);
        // 60 seconds in 1-second ticks; integer division truncates, so 45,800 ms left shows
        // "已发送(45)".
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled again on every tick, keeping it locked for the whole countdown.
                bt_verify.setEnabled(false);
                bt_verify.setAlpha(.5f);
                bt_verify.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // After the countdown the button is re-enabled so the user can ask for a new code.
                bt_verify.setEnabled(true);
                bt_verify.setAlpha(1f);
                bt_verify.setText("重新获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop touching views after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        super.onDestroy();
        // Releases the country data loaded in getContentLayout.
        Country.destroy();
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setTitleMainText("忘记密码")
                .setBgColor(ContextCompat.getColor(this, R.color.colorBack))
                .setTitleMainTextSize(18)
                .setTitleMainTextColorResource(R.color.colorTextEdit);
    }

    /**
     * 监听其他状态
     */
    private void changeFuntion() {
        // After a mode switch, afterTextChanged(null) is called directly to re-evaluate the
        // button; null is harmless because the method ignores its argument.
        email_account.setOnClickListener(v -> {
            setEmailMode();
            new TextChange().afterTextChanged(null);
        });
        phone_account.setOnClickListener(v -> {
            setPhoneMode();
            new TextChange().afterTextChanged(null);
        });
    }

    /**
     * Email mode: marks the email tab, hides the phone and code rows, and relabels the confirm
     * button.
     */
    private void setEmailMode() {
        status = 0;
        email_account.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.pot);
        email_account.setTextColor(ContextCompat.getColor(this, R.color.colorTextEdit));
        phone_account.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        phone_account.setTextColor(ContextCompat.getColor(this, R.color.colorTextLight));
        et_email.setVisibility(View.VISIBLE);
        account_type.setVisibility(View.GONE);
        check_code.setVisibility(View.GONE);
        confirm_button.setText(R.string.forget_pass_email);

    }

    /**
     * Each call installs new click handlers, replacing the ones set by any earlier call.
     */
    private void setPhoneMode() {
        status = 1;
        email_account.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        email_account.setTextColor(ContextCompat.getColor(this, R.color.colorTextLight));
        phone_account.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.pot);
        phone_account.setTextColor(ContextCompat.getColor(this, R.color.colorTextEdit));
        et_email.setVisibility(View.GONE);
        account_type.setVisibility(View.VISIBLE);
        check_code.setVisibility(View.VISIBLE);
        confirm_button.setText(R.string.forget_pass_next);

        country_code.setOnClickListener(v -> {
            CountryPickerFragment.newInstance(country -> {
                // Stores the code with a "+" prefix, e.g. 86 becomes "+86"; substring(1) elsewhere
                // strips that first character to get "86" back.
                country_code.setText(String.format("+%d", country.code));
            }).setIsHiddenFlag(View.GONE).show(getSupportFragmentManager(), "country");
        });

        bt_verify.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; number format is checked at confirm time, and
                // only for +86.
                if (TextUtils.isEmpty(ed_phone_number.getText().toString().trim())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }

                // The request is bound to the DESTROY event, so its result is not delivered after
                // the activity is destroyed.
                ApiRepository.getInstance().resetPasswordPhoneCode(Constant.Constants.KEY_CLIENT_TYPE_USER,
                        BaseRequestParamsEntity.getInstance()
                                .setPhonenumber(ed_phone_number.getText().toString())
                                .setAreacode(country_code.getText().toString().substring(1)))
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new FastLoadingObserver<BaseResponseDataEntity<String>>(R.string.email_sending) {
                            @Override
                            public void _onNext(BaseResponseDataEntity<String> mData) {
                                if (mData == null) {
                                    ToastUtil.show("发送失败");
                                    return;
                                }
                                // Only a successful send starts the countdown and unlocks the
                                // phone confirm path.
                                if (mData.isSuccess()) {
                                    ToastUtil.show("已发送");
                                    ForgetPassActivity.this.changeCodeButton();
                                    canVerify = true;
                                } else
                                    ToastUtil.show(mData.getErrMsg());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (e != null) {
                                    ToastUtil.show(e.getMessage());
                                }
                            }
                        });
            }
        });

    }


    public void typeNewPass(View view) {
        switch (status) {
            case 0:
                // The email is sent as typed, with no format check; the watcher has already
                // ensured it is not empty.
                ApiRepository.getInstance().sendResetLinkEmail(Constant.Constants.KEY_CLIENT_TYPE_USER, BaseRequestParamsEntity.getInstance()
                        .setEmail(et_email.getText().toString())).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new FastLoadingObserver<BaseResponseDataEntity<String>>(R.string.email_sending) {
                            @Override
                            public void _onNext(BaseResponseDataEntity<String> mData) {
                                if (mData == null) {
                                    ToastUtil.show("发送失败");
                                    return;
                                }
                                resetEmail(mData);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e != null) {
                                    ToastUtil.show(e.getMessage());
                                }
                            }
                        });
                break;
            case 1:
                // Confirm in phone mode is refused until a code has been sent successfully at
                // least once.
                if (canVerify) {
                    String phonenumber = ed_phone_number.getText().toString().trim();
                    String areacode = country_code.getText().toString().substring(1);
                    String smscode = et_phone_code.getText().toString().trim();
                    // Checks run only for area code 86: the number must pass isChinaPhoneLegal and
                    // the code must be at least 4 characters. A 3-digit code is rejected under +86
                    // but passes under +1.
                    if ("86".equals(areacode)) {
                        if (!Utils.isChinaPhoneLegal(phonenumber)) {
                            ToastUtil.show("手机号错误，请重新输入");
                            return;
                        }
                        if (TextUtils.isEmpty(smscode)) {
                            ToastUtil.show("您未输入验证码，请重新输入");
                            return;
                        } else {
                            if (smscode.length() < 4) {
                                ToastUtil.show("验证码输入有误，请重新输入");
                                return;
                            }
                        }
                    }
                    // The code is not checked with the server here; all three values go on to
                    // NewPassActivity under these keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("phonenumber", phonenumber);
                    bundle.putString("areacode", areacode);
                    bundle.putString("smscode", smscode);

                    FastUtil.startActivity(mContext, NewPassActivity.class, bundle);
                } else {
                    ToastUtil.show("请先获取验证码");
                }
                break;
        }
    }

    /**
     * On success the user is sent to LoginActivity; on failure the server's error message is
     * shown.
     */
    private void resetEmail(BaseResponseDataEntity<String> mData) {
        if (mData == null) {
            ToastUtil.show("发送失败");
            return;
        }
        if (mData.isSuccess()) {
            ToastUtil.show("重置邮件发送成功");
            FastUtil.startActivity(mContext, LoginActivity.class);
        } else {
            ToastUtil.show(mData.getErrMsg());
        }
    }


    /**
     * Recomputes the confirm button's enabled state and alpha from the current mode's fields on
     * every edit.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Email mode needs a non-empty email; phone mode needs both the number and the code;
            // any other status returns without changing the button.
            switch (status) {
                case 0:
                    if (TextUtils.isEmpty(et_email.getText().toString())) {
                        confirm_button.setEnabled(false);
                        confirm_button.setAlpha(0.49f);
                        return;
                    }
                    break;
                case 1:
                    if (TextUtils.isEmpty(ed_phone_number.getText().toString()) || TextUtils.isEmpty(et_phone_code.getText().toString())) {
                        confirm_button.setEnabled(false);
                        confirm_button.setAlpha(0.49f);
                        return;
                    }
                    break;
                default:
                    return;
            }

            // Reached only when every field the current mode requires is non-empty.
            confirm_button.setEnabled(true);
            confirm_button.setAlpha(1f);

        }
    }
}
