// 替身 (stand-in): entry point of the Tencent IM SDK over the in-memory ImServiceStandIn; callbacks arrive on the main thread.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    /** Accepts only a UserSig made for userID with the sdkAppId + secret key of the data file, not expired. */
    public void login(final String userID, final String userSig, V2TIMCallback callback) {
        ImServiceStandIn.call(callback, s -> {
            s.login(userID, userSig);
            return null;
        });
    }

    public void logout(V2TIMCallback callback) {
        ImServiceStandIn.call(callback, s -> {
            s.logout();
            return null;
        });
    }

    /** The logged-in user id, or null. */
    public String getLoginUser() {
        return ImServiceStandIn.get().getLoginUser();
    }

    /** Changes the logged-in user's nickname / face url (only the fields set on info). */
    public void setSelfInfo(final V2TIMUserFullInfo info, V2TIMCallback callback) {
        ImServiceStandIn.call(callback, s -> {
            s.setSelfInfo(info);
            return null;
        });
    }

    /** Profiles of the known users among userIDList (unknown ids are left out). */
    public void getUsersInfo(final List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        ImServiceStandIn.call(callback, s -> s.usersInfo(userIDList));
    }
}
