// 替身 (stand-in): IM user profile; only fields that were set are applied by setSelfInfo.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String userID;
    private String nickName;
    private String faceUrl;
    boolean nickNameSet;
    boolean faceUrlSet;

    public V2TIMUserFullInfo() {
    }

    V2TIMUserFullInfo(String userID, String nickName, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
        this.nickNameSet = true;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        this.faceUrlSet = true;
    }
}
