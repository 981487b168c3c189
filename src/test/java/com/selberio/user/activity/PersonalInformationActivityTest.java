/*
 * Follows the avatar change from the "me" tab through the profile screen and back. MainActivity is
 * started with storage permission already granted, and the profile screen opens from the name
 * view. The avatar row leads through SelectImageTypeDialog to the picture picker, whose result
 * listener is then called directly with a cropped file. The test then checks that the backend
 * avatar URL changed, that the renewAvatar request was sent, and that the IM face URL matches.
 * Finally, the profile's result is handed back to MainActivity, and reopening the profile carries
 * the new avatar.
 */
package com.selberio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.aries.library.fast.util.SPUtil;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selberio.entity.user.UserInfoEntity;
import com.selberio.user.R;
import com.selberio.user.BackendTest;
import com.selberio.user.TestEnv;
import com.selberio.views.SelectImageTypeDialog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest extends BackendTest {

    /** “我的”页点击姓名打开的页面（跳过首页版本检测的权限请求） */
    private static Intent openProfile(MainActivity main) {
        main.findViewById(R.id.name_user).performClick();
        Intent intent;
        // The loop skips recorded starts with no component, such as those from the home screen's
        // version check, and returns the first explicit activity start.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null);
        return intent;
    }

    private static String imFaceUrl(String userId) {
        // A one-element array lets the anonymous callback store the answer where the method can
        // read it; null means no answer yet, and onError throws so that an IM failure fails the
        // test.
        String[] face = {null};
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                face[0] = infos.get(0).getFaceUrl();
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        TestEnv.waitUntil(() -> face[0] != null);
        return face[0];
    }

    @Test
    public void newAvatarIsUploadedSetInImAndShownOnTheMeTab() throws Exception {
        TestEnv.loginAs("student01");
        // 存储权限已有：首页启动时不弹系统权限请求（未答复的请求会占住 Fragment 的结果队列）
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The profile is opened only after the stored user_role becomes 1, which the home screen
        // sets once it has loaded.
        TestEnv.waitUntil(() -> (int) SPUtil.get(main, "user_role", 0) == 1);
        Intent profileIntent = openProfile(main);
        assertEquals(PersonalInformationActivity.class.getName(), profileIntent.getComponent().getClassName());

        PersonalInformationActivity activity = Robolectric.buildActivity(PersonalInformationActivity.class, profileIntent).setup().get();
        assertEquals("张同学", ((TextView) activity.findViewById(R.id.api_tv_nick_name)).getText().toString());
        assertEquals("student@example.com", ((TextView) activity.findViewById(R.id.api_tv_email)).getText().toString());
        assertEquals("13800138000", ((TextView) activity.findViewById(R.id.api_tv_mobile)).getText().toString());
        assertEquals("Zhang Wei", ((TextView) activity.findViewById(R.id.api_tv_username)).getText().toString());

        // 头像行 → 选择来源 → 相册（PictureSelector 的页面）
        activity.findViewById(R.id.api_ll_update_avatar).performClick();
        // The avatar row opens SelectImageTypeDialog; its gallery entry should start
        // PictureSelectorActivity.
        SelectImageTypeDialog dialog = (SelectImageTypeDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(com.aries.library.fast.R.id.dsitb_tv_select_image).performClick();
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // PictureSelector 裁剪完成后回调应用的结果监听
        String oldAvatar = TestEnv.backend.avatarUrl("student01");
        // A small temp file is written and passed as the only set field of LocalMedia, its cropped
        // path.
        File cut = File.createTempFile("cut", ".png");
        Files.write(cut.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        LocalMedia media = new LocalMedia();
        media.setCutPath(cut.getPath());
        // The app's listener stored in PictureSelectionConfig is called directly, as the picker
        // would call it after cropping; the upload, the IM update and the success toast follow
        // from it.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        TestEnv.waitUntil(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String newAvatar = TestEnv.backend.avatarUrl("student01");
        // The backend's avatar URL must change; the IM face URL for the same user is then polled
        // until it equals the new one.
        assertNotEquals(oldAvatar, newAvatar);
        assertTrue(TestEnv.backend.requests().contains("POST app/customer/user/renewAvatar"));
        TestEnv.waitUntil(() -> newAvatar.equals(imFaceUrl("student01")));

        // 返回“我的”页：新头像随结果带回
        activity.onBackPressed();
        // Back press sets RESULT_OK with a result intent. Passing that result to MainActivity with
        // receiveResult updates the user data MainActivity holds, which is why the reopened
        // profile's UserInfoEntity carries the new avatar.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(main).receiveResult(profileIntent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        UserInfoEntity shown = (UserInfoEntity) openProfile(main).getSerializableExtra("intent_code_other_key");
        assertEquals(newAvatar, shown.getAvatar());
    }
}
