/*
 * Shows a profile card for the user whose id arrives in the launching intent's "id" extra.
 * initView reads that id, asks ProfileManager for the user's data and, in the success callback,
 * fills the avatar and nickname views that Butter Knife has bound. A failed lookup only shows a
 * toast. The report link opens ReportTypeActivity.
 */
package com.selberio.user.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.selberio.user.R;

public  class FindActivity extends FastTitleActivity{

    @BindView(R.id.image_person)
    ImageView image_person;

    @BindView(R.id.name_person)
    TextView name_person;

    @BindView(R.id.afg_tv_report_complaints)
    TextView afg_tv_report_complaints;
    String userId;

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar
                .setTitleMainText("个人名片")
        ;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_find;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle mBundle = getIntent().getExtras();
        // With no extras there is no id to look up, so the screen shows an error toast and closes
        // before any request is made.
        if (mBundle == null) {
            ToastUtil.toastLongMessage(getString(R.string.common_data_error_again));
            finish();
            return;
        }
        // If the "id" key is absent this is null, and it is passed to the lookup unchanged.
        userId = mBundle.getString("id");


        ProfileManager.getInstance().getUserInfoByUserId(userId, new ProfileManager.GetUserInfoCallback() {
            @Override
            public void onFailed(int code, String msg) {

                // The failure toast puts the requested id between two string resources; the code
                // and message from the callback are not shown.
                ToastUtil.toastLongMessage(getString(R.string.get_user_info_tips_before) + userId + getString(R.string.get_user_info_tips_after));
            }

            @Override
            public void onSuccess(UserModel model) {
                // The default head drawable is the placeholder, and 10 is passed straight through
                // as GlideEngine's last argument.
                GlideEngine.loadImage(image_person,model.userAvatar,R.drawable.live_default_head_img,10);
                name_person.setText("昵称： "+model.userName);

            }
        });

        afg_tv_report_complaints.setOnClickListener(v->{
            // No extras are passed, so the report screen does not receive this user's id.
            FastUtil.startActivity(mContext, ReportTypeActivity.class);
        });

    }
}
