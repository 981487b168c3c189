// 替身 (stand-in): plain bean for what an offline push carries (which chat to open).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

public class OfflineMessageBean {
    public static final int DEFAULT_VERSION = 1;
    public static final int REDIRECT_ACTION_CHAT = 1;
    public static final int REDIRECT_ACTION_CALL = 2;

    public int version = DEFAULT_VERSION;
    /** V2TIMConversation.V2TIM_C2C or V2TIM_GROUP. */
    public int chatType = V2TIMConversation.V2TIM_C2C;
    public int action = REDIRECT_ACTION_CHAT;
    /** Sender user id (C2C) or group id (group). */
    public String sender = "";
    public String nickname = "";
    public String faceUrl = "";
    public String content = "";
    /** Seconds since the epoch. */
    public long sendTime;

    @Override
    public String toString() {
        return "OfflineMessageBean{version=" + version + ", chatType=" + chatType + ", action=" + action
                + ", sender='" + sender + "', nickname='" + nickname + "', faceUrl='" + faceUrl
                + "', content='" + content + "', sendTime=" + sendTime + "}";
    }
}
