/*
 * Shows a user profile passed in by the launching intent, lets the user take or pick a photo
 * cropped to a square, uploads it as the new avatar, then copies the returned URL into the IM
 * profile. Two fields carry state between steps. personalCard is set once in initView.
 * updateAvatarUrl is set only after the server answers an upload, and exit reads it to decide
 * whether to hand that URL back to the caller. Both the back key and the title bar's left text
 * leave through exit.
 */
package com.selberio.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.base.TRTCLogger;
import com.tencent.qcloud.tim.uikit.utils.glide.GlideEngine;
import com.tencent.qcloud.tim.uikit.views.CustomerImageView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.selberio.constants.Constant;
import com.selberio.entity.common.CustomerDataEntity;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.entity.user.UserInfoEntity;
import com.selberio.retrofit.repository.ApiRepository;
import com.selberio.user.R;
import com.selberio.user.utils.EmptyUtil;
import com.selberio.user.utils.FastLoadingObserver;
import com.selberio.views.SelectImageTypeDialog;

import java.util.List;

/**
 * 类名：PersonalInformationActivity
 * 描述：个人信息
 */
public class PersonalInformationActivity extends FastTitleActivity {
    /**
     * These view fields are filled by ButterKnife binding from the ids in
     * activity_personal_information.
     */
    @BindView(R.id.api_civ_avatar)
    CustomerImageView api_civ_avatar;
    @BindView(R.id.api_tv_nick_name)
    TextView api_tv_nick_name;
    @BindView(R.id.api_tv_email)
    TextView api_tv_email;
    @BindView(R.id.api_tv_mobile)
    TextView api_tv_mobile;
    @BindView(R.id.api_tv_username)
    TextView api_tv_username;

    /**
     * Read from the launching intent; its user name is sent again as the nickname when the IM
     * profile is updated.
     */
    private UserInfoEntity personalCard;
    /**
     * Stays null until an upload response carries an avatar; exit returns it under the same extra
     * key the profile arrived with.
     */
    private String updateAvatarUrl = null;

    @Override
    public int getContentLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initView(Bundle bundle) {
        // The profile arrives under "intent_code_other_key", the same key exit uses for the
        // result.
        personalCard = (UserInfoEntity) getIntent().getExtras().get("intent_code_other_key");
        // Without a profile nothing can be shown, so the screen toasts and closes; the return
        // keeps later lines from dereferencing null.
        if (personalCard == null) {
            ToastUtil.show(R.string.common_data_error_again);
            finish();
            return;
        }
        // The default user drawable shows while loading and also when the avatar URL is missing or
        // fails; the value returned by setType(0) is the Glide target.
        Glide.with(mContext).load(personalCard.getAvatar())
                .error(R.drawable.ic_default_user_photo)
                .placeholder(R.drawable.ic_default_user_photo)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(api_civ_avatar.setType(0));
        // The nickname row shows getUserName while the username row shows getRegisteredName; each
        // value passes through EmptyUtil.returnEmptyText first.
        api_tv_nick_name.setText(EmptyUtil.returnEmptyText(personalCard.getUserName()));
        api_tv_email.setText(EmptyUtil.returnEmptyText(personalCard.getEmail()));
        api_tv_mobile.setText(EmptyUtil.returnEmptyText(personalCard.getPhone()));
        api_tv_username.setText(EmptyUtil.returnEmptyText(personalCard.getRegisteredName()));
    }

    @OnClick(value = {R.id.api_ll_update_avatar})
    void onClick(View view) {
        // Only the update-avatar row is wired to this handler.
        switch (view.getId()) {
            case R.id.api_ll_update_avatar://修改头像
                selectPhoto();
                break;
        }
    }

    private void selectPhoto() {
        // The dialog reports the chosen source as an int, forwarded to the overload below.
        new SelectImageTypeDialog(this, (dialog, type) -> {
            selectPhoto(type);
        }).show();
    }

    // type: 0 = camera, 1 = gallery
    private void selectPhoto(int type) {
        // Left null for any type other than 0 or 1, which makes the early return below skip the
        // picker.
        PictureSelectionModel pictureSelectionModel = null;
        PictureSelector pictureSelector = PictureSelector.create(PersonalInformationActivity.this);
        if (type == 0) {
            pictureSelectionModel = pictureSelector.openCamera(PictureMimeType.ofImage());
        } else if (type == 1) {
            pictureSelectionModel = pictureSelector.openGallery(PictureMimeType.ofImage());
        }
        if(pictureSelectionModel == null) return;
        // Single selection with a 1:1 crop, so the result holds one square image whose cropped
        // file is what gets uploaded.
        pictureSelectionModel.selectionMode(PictureConfig.SINGLE)
                .isPreviewEggs(true)
                .isAndroidQTransform(false)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .showCropGrid(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first item is read, matching single-selection mode.
                        if (result != null && result.get(0) != null) {
                            // The cropped file path is used, not the original; an empty path means
                            // no upload is made.
                            String path = result.get(0).getCutPath();
                            if (!TextUtils.isEmpty(path)) {
                                // bindUntilEvent(DESTROY) disposes the upload when the activity is
                                // destroyed, so these callbacks do not run against a finished
                                // screen.
                                ApiRepository.getInstance().renewAvatar(Constant.Constants.KEY_CLIENT_TYPE_USER, path)
                                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                        .subscribe(new FastLoadingObserver<BaseResponseDataEntity<CustomerDataEntity>>("头像上传...") {
                                            @Override
                                            public void onError(Throwable e) {
                                                // After the base observer's handling, the exception
                                                // message is also toasted.
                                                super.onError(e);
                                                if (e != null) {
                                                    ToastUtil.show(e.getMessage());
                                                }
                                            }

                                            @Override
                                            public void _onNext(BaseResponseDataEntity<CustomerDataEntity> t) {
                                                // The response must pass three checks in order
                                                // (non-null, isSuccess, code 200), and each failure
                                                // toasts a different message source.
                                                if (t == null) {
                                                    ToastUtil.show(R.string.get_data_error_please_again);
                                                    return;
                                                }
                                                if (!t.isSuccess()) {
                                                    ToastUtil.show(t.getErrMsg());
                                                    return;
                                                }
                                                Integer code = t.getCode();
                                                // code is an Integer, so the null check comes before
                                                // the unboxing comparison; for example a code of 401
                                                // toasts getMsg and stops.
                                                if (code == null || code != 200) {
                                                    ToastUtil.show(t.getMsg());
                                                    return;
                                                }
                                                CustomerDataEntity data = t.getData();
                                                // The assignment runs whenever data is non-null, so
                                                // an empty server avatar still overwrites
                                                // updateAvatarUrl, and exit then treats it as no
                                                // change.
                                                if (data != null && !TextUtils.isEmpty(updateAvatarUrl = data.getAvatar())) {
                                                    ToastUtil.show("修改头像成功");
                                                    notifyIm(updateAvatarUrl);
                                                    // The view is refreshed from the local cropped file
                                                    // rather than the server URL, while the IM profile
                                                    // and the activity result get the server URL.
                                                    Glide.with(PersonalInformationActivity.this.mContext).load(path)
                                                            .error(R.drawable.ic_default_user_photo)
                                                            .placeholder(R.drawable.ic_default_user_photo)
                                                            .fitCenter()
                                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                            .into(api_civ_avatar.setType(0));
                                                    return;
                                                }
                                                // Reached when the response succeeded but carried no
                                                // data or an empty avatar.
                                                ToastUtil.show(t.getMsg());
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void notifyIm(String photoUrl) {
        // The nickname is sent again with the new face URL.
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setNickname(personalCard.getUserName());
        v2TIMUserFullInfo.setFaceUrl(photoUrl);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // An IM failure is only logged; the uploaded avatar and the pending result are not
                // affected.
                TRTCLogger.i(TAG, "set profile onError.");
            }

            @Override
            public void onSuccess() {
                TRTCLogger.i(TAG, "set profile success.");
            }
        });
    }

    /**
     * Only delegates; picker results come through the OnResultCallbackListener instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // exit attaches any result and finishes before the default back handling runs.
        exit();
        super.onBackPressed();
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        if (titleBarView != null) {
            // The left text is the only back control here, and it also goes through exit so the
            // new URL is returned.
            titleBarView.setLeftText("个人信息")
                    .setTitleMainText(null)
                    .setOnLeftTextClickListener(v -> {
                        exit();
                    });
        }
    }

    private void exit() {
        // A result is set only after a successful upload; otherwise the caller gets Android's
        // default RESULT_CANCELED.
        if (!TextUtils.isEmpty(updateAvatarUrl)) {
            setResult(RESULT_OK, new Intent().putExtra("intent_code_other_key", updateAvatarUrl));
        }
        finish();
    }
}
