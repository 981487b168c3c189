// 替身 (stand-in): IM group profile, written from the app's calls.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private final String groupID;
    private final String groupName;
    private final String groupType;
    private final String faceUrl;
    private final String owner;
    private final String introduction;
    private final int memberCount;

    V2TIMGroupInfo(String groupID, String groupName, String groupType, String faceUrl, String owner,
                   String introduction, int memberCount) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.groupType = groupType;
        this.faceUrl = faceUrl;
        this.owner = owner;
        this.introduction = introduction;
        this.memberCount = memberCount;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    /** e.g. "Work", "Public", "Meeting". */
    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getOwner() {
        return owner;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
