// 替身 (stand-in): TUIKit's description of a chat (type, id, name, group type, draft); Serializable for Intent extras.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String chatName;
    private int type = V2TIMConversation.V2TIM_C2C;
    private String id;
    private String groupType;
    private String draft;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /** V2TIMConversation.V2TIM_C2C (1) or V2TIM_GROUP (2). */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Peer user id (C2C) or group id. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }
}
