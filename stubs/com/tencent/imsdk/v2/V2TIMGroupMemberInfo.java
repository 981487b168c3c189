// 替身 (stand-in): basic IM group member info, written from the app's calls.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String userID;
    private final String nickName;
    private final String nameCard;
    private final String faceUrl;

    V2TIMGroupMemberInfo(String userID, String nickName, String nameCard, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.nameCard = nameCard;
        this.faceUrl = faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
