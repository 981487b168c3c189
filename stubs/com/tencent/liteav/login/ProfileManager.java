// 替身 (stand-in): TUIKit-live's profile lookup over the IM stand-in's users, written from the app's calls.
package com.tencent.liteav.login;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();

    public interface GetUserInfoCallback {
        void onSuccess(UserModel model);

        void onFailed(int code, String msg);
    }

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    /** onSuccess with the user's id / nickname / face url; onFailed(-1, ..) for an unknown user, IM codes otherwise. */
    public void getUserInfoByUserId(final String userId, final GetUserInfoCallback callback) {
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(userId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> list) {
                if (list.isEmpty()) {
                    callback.onFailed(-1, "user not found: " + userId);
                    return;
                }
                V2TIMUserFullInfo info = list.get(0);
                UserModel model = new UserModel();
                model.userId = info.getUserID();
                model.userName = info.getNickName();
                model.userAvatar = info.getFaceUrl();
                callback.onSuccess(model);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onFailed(code, desc);
            }
        });
    }
}
