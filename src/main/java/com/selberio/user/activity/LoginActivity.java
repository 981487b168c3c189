/*
 * Handles account login. The screen has an account and password form, a tap target on the password
 * field's end icon that shows or hides the password, and an agreement check box whose state is
 * saved under hasAgreeTip. On entry it can show a notice after a forced logout, clearing the
 * stored IM id and token first, or after an IM setup failure, and it refills the last account
 * name. login checks the form and sends the credentials through ApiRepository; loginOn then stores
 * the session and loginTUI signs in to the IM kit with the signature the server issued. After IM
 * login succeeds, any offline message in the launch intent is dispatched, and one second later
 * MainActivity opens and this page finishes.
 */
package com.selberio.user.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.manager.RxJavaManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.SPUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.selberio.constants.Constant;
import com.selberio.entity.common.LoginInfoEntity;
import com.selberio.entity.common.base.BaseRequestParamsEntity;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.retrofit.repository.ApiRepository;
import com.selberio.user.BuildConfig;
import com.selberio.user.R;
import com.selberio.user.dialog.AgreeTipDialog;
import com.selberio.user.dialog.NotificationDialog;
import com.selberio.user.thirdpush.OfflineMessageDispatcher;
import com.selberio.user.utils.FastLoadingObserver;

public class LoginActivity extends FastTitleActivity implements View.OnClickListener {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.confirm_button)
    Button confirm_button;
    @BindView(R.id.tv_select_choose)
    ImageView tv_select_choose;
    @BindView(R.id.tv_agress)
    TextView tv_agress;

    /**
     * True while the password is shown as plain text; it flips after each tap on the end icon.
     */
    private boolean seePass = false;
    /**
     * Extra value that marks a launch after this account was logged in on another device.
     */
    private static final String KEY_SWITCH_LOGIN = "logout";

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts disabled; TextChange enables it only once both fields hold text.
        confirm_button.setEnabled(false);
        TextChange textChange = new TextChange();
        et_name.addTextChangedListener(textChange);
        et_password.addTextChangedListener(textChange);
        // A tap counts as a toggle only on ACTION_UP and only when its raw x falls within the end
        // drawable's width of the field's right edge. Every other touch returns false, so normal
        // editing is unaffected.
        et_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable; with none there
                    // is nothing to tap.
                    Drawable drawable = et_password.getCompoundDrawables()[2];
                    if (drawable == null) {
                        return false;
                    }
                    if (event.getRawX() >= (et_password.getRight() - drawable.getBounds().width())) {
                        // Icon and transformation are chosen from seePass before it flips. From
                        // hidden (false), the text becomes visible through
                        // HideReturnsTransformationMethod and the icon changes to see_password;
                        // the next tap reverses both.
                        et_password.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.left_pass, 0, seePass ? R.drawable.see_unpass : R.drawable.see_password, 0);
                        et_password.setTransformationMethod(seePass ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                        seePass = !seePass;
                        return true;
                    }
                }
                return false;
            }
        });
        tv_select_choose.setOnClickListener(this);
        tv_agress.setOnClickListener(this);

        //下线通知：其他途径需要强制该账号下线，则跳转到登录页并弹窗提示。
        Intent intent = getIntent();
        String extra = intent.getStringExtra("intent_code_other_key");
        if (KEY_SWITCH_LOGIN.equals(extra)) {
            // A forced logout pops the activity stack through FastStackUtil and blanks the stored
            // IM id and API token before the notice appears.
            FastStackUtil.getInstance().popAll(this);
            SPUtil.put(mContext, "qqIMUserId", "");
            SPUtil.put(mContext, "apiToken", "");
            new NotificationDialog(this)
                    .setTitle("下线通知")
                    .setMessage("您的账号于另一台手机上登录，当前登录已被强制下线。")
                    .setPositive("确定")
                    .setShowCancel(false)
                    .setOnClickBottomListener(new NotificationDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick(NotificationDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(NotificationDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }else if ("ImLogin_Error".equals(extra)){//云环境初始化导致
            new NotificationDialog(this)
                    .setTitle("提示")
                    .setMessage("IM环境初始化失败，请重新登录！")
                    .setPositive("确定")
                    .setShowCancel(false)
                    .setOnClickBottomListener(new NotificationDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick(NotificationDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(NotificationDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }

        // 1 means the agreement box was ticked; a missing key reads as 0.
        int hasAgreeTip = (int) SPUtil.get(mContext,"hasAgreeTip",0);
        // Store builds hide the agreement link and box, but the box's tag below is still set from
        // the stored flag.
        if(BuildConfig.isStoreType ==1){
            tv_agress.setVisibility(View.GONE);
            tv_select_choose.setVisibility(View.GONE);
        }
        if(hasAgreeTip==0){
            tv_select_choose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.user_unselect_agree));
            // The tag, "0" or "1", is the agreement state that login and onClick read; the image
            // only mirrors it.
            tv_select_choose.setTag("0");
            // Shown while the agreement is not accepted; both buttons only dismiss it and leave
            // the box unticked.
            AgreeTipDialog agreeTipDialog = new AgreeTipDialog(this);
            agreeTipDialog.setOnClickBottomListener(new AgreeTipDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    agreeTipDialog.dismiss();
                }

                @Override
                public void onNegtiveClick() {
                    agreeTipDialog.dismiss();

                }
            }) ;
            agreeTipDialog.show();
        }else{
            tv_select_choose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.user_select_agree));
            tv_select_choose.setTag("1");
        }
        // Refills the account name saved by the last successful server login, or "" if there is
        // none.
        String userName = (String) SPUtil.get(mContext,"key_user_account","");
        et_name.setText(userName);

    }

    public void login(View view) {
        // Checks run in order: agreement tag, then account, then password. The first one that
        // fails shows a long toast and stops the login.
        if(!"1".equals(tv_select_choose.getTag())){
            Toast.makeText(this,"请勾选软件许可及隐私协议",Toast.LENGTH_LONG).show();
            return;
        }
        if (et_name.getText() == null) {
            Toast.makeText(this,"请填写账号",Toast.LENGTH_LONG).show();
            return;
        }
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this,"请填写账号",Toast.LENGTH_LONG).show();
            return;
        }
        if(et_password.getText() == null){
            Toast.makeText(this,"请填写密码",Toast.LENGTH_LONG).show();
            return;
        }
        String pass =  et_password.getText().toString().trim();
        if(TextUtils.isEmpty(pass)){
            Toast.makeText(this,"请填写密码",Toast.LENGTH_LONG).show();
            return;
        }
        // Disabled while the request is in flight so it can't be sent twice; both _onNext and
        // onError enable it again.
        confirm_button.setEnabled(false);
        //登录
        BaseRequestParamsEntity requestParams = BaseRequestParamsEntity.getInstance()
                .setLoginName(name.trim())
                .setPassword(pass.trim())
                .setType(Constant.Constants.KEY_CLIENT_TYPE_USER);
        // bindUntilEvent(DESTROY) drops the response if the page is destroyed before it arrives.
        ApiRepository.getInstance()
                .onLogin(requestParams)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseResponseDataEntity<LoginInfoEntity>>() {
                    @Override
                    public void _onNext(BaseResponseDataEntity<LoginInfoEntity> response) {
                        confirm_button.setEnabled(true);
                        // On success loginOn gets the data and the trimmed account name. Otherwise
                        // the server's error message is shown, or a generic network message when
                        // that message is empty.
                        if (response != null && response.isSuccess()) {
                            loginOn(response.getData(), name);
                            return;
                        }
                        String msg = "网络请求失败，请重新！";
                        if (response != null && !TextUtils.isEmpty(response.getErrMsg())) {
                            msg = response.getErrMsg();
                        }
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        confirm_button.setEnabled(true);
                    }
                });
    }

    /**
     * 登录
     */
    private void loginOn(LoginInfoEntity data, String userName) {
        // The IM id, API token and account name are all stored before IM login starts, so they
        // stay saved even if that login fails.
        String user_id = data.getQqIMUserId();
        Log.e(TAG, "im id: " + user_id);

        SPUtil.put(mContext, "qqIMUserId", user_id);
        SPUtil.put(mContext, "apiToken", data.getApiToken());
        SPUtil.put(mContext, "key_user_account", userName);
        //登录IM（腾讯云IM），签名由服务器下发
        loginTUI(user_id, data.getUserSig());
    }

    /**
     * 登录腾讯IM
     *
     * @param user_id 腾讯IM用户ID
     * @param userSig 服务器下发的IM登录签名
     */
    private void loginTUI(String user_id, String userSig) {
        // The signature is stored along with the other session values before the IM login call.
        SPUtil.put(mContext, "user_signature", userSig);
        TUIKit.login( user_id, userSig ,new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                //离线消息跳转
                OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(getIntent());
                if (bean != null) {
                    OfflineMessageDispatcher.redirect(bean);
                }
                // A one-second timer, bound to DESTROY, delays the success toast, the MainActivity
                // launch and finish().
                RxJavaManager.getInstance().setTimer(1000)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new FastObserver<Long>() {
                            @Override
                            public void _onNext(Long aLong) {
                                ToastUtil.show("自动登录成功");
                                FastUtil.startActivity(LoginActivity.this.mContext, MainActivity.class);
                                finish();
                            }
                        });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On IM failure the page stays open with the stored session values untouched; the
                // error is logged and a toast is shown.
                LoggerManager.e(TAG, "code = " + errCode + ", desc = " + errMsg);
                ToastUtil.show("IM环境初始化失败，请重新登录！");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back on this page exits the app through quitApp instead of returning to an earlier
        // screen.
        quitApp();
    }

    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Checks the untrimmed text, so a field holding only spaces still enables the button;
            // login's trimmed checks then reject it. Full opacity means enabled, 0.49 means
            // disabled.
            if (!TextUtils.isEmpty(et_name.getText().toString()) && !TextUtils.isEmpty(et_password.getText().toString())){
                confirm_button.setEnabled(true);
                confirm_button.setAlpha(1.0f);
            }else {
                confirm_button.setEnabled(false);
                confirm_button.setAlpha(0.49f);
            }
        }
    }

    public void forgetPass(View v){
        FastUtil.startActivity(mContext,ForgetPassActivity.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_choose) {
            // Each tap flips both the tag and the stored hasAgreeTip, so the choice carries over
            // to the next launch; unticking stores 0, which brings the agreement dialog back next
            // time.
            if("1".equals(tv_select_choose.getTag())){
                tv_select_choose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.user_unselect_agree));
                tv_select_choose.setTag("0");
                SPUtil.put(mContext,"hasAgreeTip",0);
            }else{
                SPUtil.put(mContext,"hasAgreeTip",1);
                tv_select_choose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.user_select_agree));
                tv_select_choose.setTag("1");
            }
        } else if (v.getId() == R.id.tv_agress) {
            // Opens the user agreement page in WebViewActivity.
            WebViewActivity.start(mContext,"https://www.app-vendor.example/app/UserAgreement.html",true);
        }

    }
}
