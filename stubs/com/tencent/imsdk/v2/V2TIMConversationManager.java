// 替身 (stand-in): the logged-in user's conversation list over ImServiceStandIn.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    protected V2TIMConversationManager() {
    }

    /** Simplified: all conversations, most recent first (joined groups without messages at the end). */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        ImServiceStandIn.call(callback, ImServiceStandIn::conversations);
    }

    /** conversationID: "c2c_" + userID or "group_" + groupID; hides the conversation and its history until a newer message. */
    public void deleteConversation(final String conversationID, V2TIMCallback callback) {
        ImServiceStandIn.call(callback, s -> {
            s.deleteConversation(conversationID);
            return null;
        });
    }

    public void setConversationDraft(final String conversationID, final String draftText, V2TIMCallback callback) {
        ImServiceStandIn.call(callback, s -> {
            s.setDraft(conversationID, draftText);
            return null;
        });
    }
}
