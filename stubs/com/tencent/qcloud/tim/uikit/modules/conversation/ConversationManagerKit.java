// 替身 (stand-in): TUIKit's conversation helper (load / delete / draft) over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final String TAG = "ConversationManagerKit";
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    private static String conversationId(String id, boolean isGroup) {
        return (isGroup ? "group_" : "c2c_") + id;
    }

    /** onSuccess receives a List&lt;ConversationInfo&gt;, most recent first. */
    public void loadConversation(final IUIKitCallBack callBack) {
        // This stub fetches every conversation in one call and hands the callback a plain List of
        // ConversationInfo, while TUIKit's own loadConversation loads the list in pages and passes
        // its ConversationProvider to onSuccess.
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> list) {
                List<ConversationInfo> infos = new ArrayList<>();
                for (V2TIMConversation c : list) infos.add(toInfo(c));
                if (callBack != null) callBack.onSuccess(infos);
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "loadConversation failed: " + code + " " + desc);
                if (callBack != null) callBack.onError(TAG, code, desc);
            }
        });
    }

    private static ConversationInfo toInfo(V2TIMConversation c) {
        ConversationInfo info = new ConversationInfo();
        boolean group = c.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setGroup(group);
        info.setId(group ? c.getGroupID() : c.getUserID());
        info.setGroupType(c.getGroupType());
        info.setTitle(c.getShowName());
        List<Object> icons = new ArrayList<>();
        if (!TextUtils.isEmpty(c.getFaceUrl())) icons.add(c.getFaceUrl());
        info.setIconUrlList(icons);
        info.setDraft(c.getDraftText());
        if (c.getLastMessage() != null) {
            info.setLastMessage(MessageInfo.create(c.getLastMessage()));
            info.setLastMessageTime(c.getLastMessage().getTimestamp());
        }
        return info;
    }

    /** Removes the conversation (and its history) for the logged-in user. */
    public void deleteConversation(String id, boolean isGroup) {
        if (TextUtils.isEmpty(id)) return;
        V2TIMManager.getConversationManager().deleteConversation(conversationId(id, isGroup), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIKitLog.i(TAG, "deleteConversation success");
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "deleteConversation failed: " + code + " " + desc);
            }
        });
    }

    /** Saves (or clears, for empty text) the draft of a conversation. */
    public void setDraft(String id, boolean isGroup, String text) {
        if (TextUtils.isEmpty(id)) return;
        V2TIMManager.getConversationManager().setConversationDraft(conversationId(id, isGroup), text, null);
    }
}
