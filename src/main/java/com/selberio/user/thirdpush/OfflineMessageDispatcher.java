/*
 * Turns the ext extra of a notification-launched intent into an offline message bean. Gson parses
 * the extra through a wrapper whose entity field holds the bean. For chat-type beans, the chat
 * screen is then opened for that sender.
 */
package com.selberio.user.thirdpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.aries.library.fast.util.FastUtil;
import com.google.gson.Gson;
import com.selberio.user.activity.ChatActivity;
import com.selberio.user.activity.YLAppLication;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * 离线推送消息：点击通知打开应用时，从 Intent 的 ext（{"entity":{...}}）解析出要打开的会话并跳转
 */
public class OfflineMessageDispatcher {

    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        Bundle bundle = intent == null ? null : intent.getExtras();
        String ext = bundle == null ? null : bundle.getString("ext");
        // A null intent, missing extras or an empty ext all give null.
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        OfflineMessageContainerBean container = new Gson().fromJson(ext, OfflineMessageContainerBean.class);
        // A JSON value without an entity field also yields null.
        return container == null ? null : container.entity;
    }

    /**
     * Expects a non-null bean, such as a non-null result of parseOfflineMessage; its fields are
     * read without checks.
     */
    public static void redirect(OfflineMessageBean bean) {
        // Any action other than chat is ignored.
        if (bean.action != OfflineMessageBean.REDIRECT_ACTION_CHAT) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(bean.chatType);
        chatInfo.setId(bean.sender);
        chatInfo.setChatName(bean.nickname);
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        // The chat info travels as a serializable extra under the key chatInfo.
        FastUtil.startActivity(YLAppLication.getContext(), ChatActivity.class, bundle);
    }

    private static class OfflineMessageContainerBean {
        OfflineMessageBean entity;
    }
}
