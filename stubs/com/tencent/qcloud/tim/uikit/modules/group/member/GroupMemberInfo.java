// 替身 (stand-in): TUIKit's UI model of a group member, written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {
    private String account;
    private String nameCard;
    private String nickName;
    private String iconUrl;
    private int memberType;

    public GroupMemberInfo covertTIMGroupMemberInfo(V2TIMGroupMemberInfo info) {
        account = info.getUserID();
        nameCard = info.getNameCard();
        nickName = info.getNickName();
        iconUrl = info.getFaceUrl();
        if (info instanceof V2TIMGroupMemberFullInfo) memberType = ((V2TIMGroupMemberFullInfo) info).getRole();
        return this;
    }

    /** IM user id. */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /** V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_*. */
    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    /** nameCard, else nickName, else account. */
    public String getDisplayName() {
        if (nameCard != null && !nameCard.isEmpty()) return nameCard;
        if (nickName != null && !nickName.isEmpty()) return nickName;
        return account;
    }
}
