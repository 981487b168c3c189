// 替身 (stand-in): TUIKit's UI model of a group member, written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
    private String account;
    private String nameCard;
    private String nickName;
    private String iconUrl;

    public GroupMemberInfo covertTIMGroupMemberInfo(V2TIMGroupMemberInfo info) {
        account = info.getUserID();
        nameCard = info.getNameCard();
        nickName = info.getNickName();
        iconUrl = info.getFaceUrl();
        return this;
    }

    /** IM user id. */
    public String getAccount() {
        return account;
    }

    public String getNameCard() {
        return nameCard;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** nameCard, else nickName, else account. */
    public String getDisplayName() {
        if (nameCard != null && !nameCard.isEmpty()) return nameCard;
        if (nickName != null && !nickName.isEmpty()) return nickName;
        return account;
    }
}
