// 替身 (stand-in): full IM group member info, written from the app's calls.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;

    V2TIMGroupMemberFullInfo(String userID, String nickName, String nameCard, String faceUrl) {
        super(userID, nickName, nameCard, faceUrl);
    }
}
