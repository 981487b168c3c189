// 替身 (stand-in): an IM conversation (C2C or group) as seen by the logged-in user.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final int type;
    private final String userID;
    private final String groupID;
    private final String groupType;
    private final String showName;
    private final String faceUrl;
    private final V2TIMMessage lastMessage;
    private final String draftText;

    V2TIMConversation(int type, String userID, String groupID, String groupType,
                      String showName, String faceUrl, V2TIMMessage lastMessage, String draftText) {
        this.type = type;
        this.userID = userID;
        this.groupID = groupID;
        this.groupType = groupType;
        this.showName = showName;
        this.faceUrl = faceUrl;
        this.lastMessage = lastMessage;
        this.draftText = draftText;
    }

    long lastSeq() {
        return lastMessage == null ? 0 : lastMessage.msg.seq;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public String getDraftText() {
        return draftText;
    }
}
