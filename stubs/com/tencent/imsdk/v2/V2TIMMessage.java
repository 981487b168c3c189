// 替身 (stand-in): an IM message (text / file / image / video), written from the app's calls.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;

    final ImServiceStandIn.Msg msg;
    int status;

    V2TIMMessage(ImServiceStandIn.Msg msg, int status) {
        this.msg = msg;
        this.status = status;
    }

    public String getMsgID() {
        return msg.msgID;
    }

    public String getSender() {
        return msg.sender;
    }

    /** C2C peer seen from the logged-in user (null for group messages). */
    public String getUserID() {
        if (msg.groupID != null) return null;
        String me = ImServiceStandIn.get().getLoginUser();
        return me != null && me.equals(msg.sender) ? msg.receiver : msg.sender;
    }

    public String getGroupID() {
        return msg.groupID;
    }

    public boolean isSelf() {
        String me = ImServiceStandIn.get().getLoginUser();
        return me != null && me.equals(msg.sender);
    }

    public String getNickName() {
        return ImServiceStandIn.get().nickName(msg.sender);
    }

    public String getFaceUrl() {
        return ImServiceStandIn.get().faceUrl(msg.sender);
    }

    public String getNameCard() {
        return msg.groupID == null ? null : ImServiceStandIn.get().nameCard(msg.groupID, msg.sender);
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return msg.timestamp;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        if (msg.file != null) return V2TIM_ELEM_TYPE_FILE;
        if (msg.image != null) return V2TIM_ELEM_TYPE_IMAGE;
        if (msg.video != null) return V2TIM_ELEM_TYPE_VIDEO;
        if (msg.text != null) return V2TIM_ELEM_TYPE_TEXT;
        return V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMTextElem getTextElem() {
        return msg.text == null ? null : new V2TIMTextElem(msg.text);
    }

    public V2TIMFileElem getFileElem() {
        return msg.file == null ? null : new V2TIMFileElem(msg.file);
    }

    public V2TIMImageElem getImageElem() {
        return msg.image == null ? null : new V2TIMImageElem(msg.image);
    }

    public V2TIMVideoElem getVideoElem() {
        return msg.video == null ? null : new V2TIMVideoElem(msg.video);
    }

    /** Stand-in only: id of the message this one quotes (replies to), or null. */
    public String getReferenceMsgID() {
        return msg.referenceMsgID;
    }

    /** Stand-in only: mark this (unsent) message as quoting another message. */
    public void setReferenceMsgID(String msgID) {
        msg.referenceMsgID = msgID;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof V2TIMMessage && ((V2TIMMessage) o).msg.msgID.equals(msg.msgID);
    }

    @Override
    public int hashCode() {
        return msg.msgID.hashCode();
    }
}
