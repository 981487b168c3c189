// 替身 (stand-in): IM message creation, sending, history and lookup over ImServiceStandIn.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    protected V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        ImServiceStandIn.Msg m = new ImServiceStandIn.Msg();
        m.msgID = ImServiceStandIn.newMsgId();
        m.text = text;
        m.sender = ImServiceStandIn.get().getLoginUser();
        m.timestamp = System.currentTimeMillis() / 1000;
        return new V2TIMMessage(m, V2TIMMessage.V2TIM_MSG_STATUS_SENDING);
    }

    /** A text message that @-mentions the given user ids (group chats). */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage message = createTextMessage(text);
        message.msg.atUserList = atUserList;
        return message;
    }

    /**
     * Simplified send: to user receiver (C2C) or to groupID (group; receiver ignored).
     * Errors: 6014 not logged in, 20003 unknown receiver, 10010 group not found, 10015 not a member.
     */
    public void sendMessage(final V2TIMMessage message, final String receiver, final String groupID,
                            V2TIMValueCallback<V2TIMMessage> callback) {
        ImServiceStandIn.call(callback, s -> s.send(message, receiver, groupID));
    }

    /** The newest count messages, newest first (lastMsg: only null, the newest, is asked for). */
    public void getC2CHistoryMessageList(final String userID, final int count, final V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImServiceStandIn.call(callback, s -> s.history("c2c_" + userID, count));
    }

    /** The newest count messages, newest first (lastMsg: only null, the newest, is asked for). */
    public void getGroupHistoryMessageList(final String groupID, final int count, final V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImServiceStandIn.call(callback, s -> s.history("group_" + groupID, count));
    }

    /** The messages with these ids that the logged-in user can see (missing ones are left out). */
    public void findMessages(final List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImServiceStandIn.call(callback, s -> s.find(messageIDList));
    }

    /** Deletes the messages for the logged-in user only. */
    public void deleteMessages(final List<V2TIMMessage> messages, V2TIMCallback callback) {
        ImServiceStandIn.call(callback, s -> {
            s.deleteMessages(messages);
            return null;
        });
    }
}
