// 替身 (stand-in): TUIKit's chat screen (title bar + message list + input bar) over the IM stand-in, written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.ImServiceStandIn;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatLayout extends AbsChatLayout {
    private static final String TAG = "ChatLayout";
    /**
     * History is fetched once, up to 1000 messages, with no paging; TUIKit's chat loads history in
     * pages as the list is scrolled up.
     */
    private static final int HISTORY_COUNT = 1000;

    /** Fired by the pop menu's forward action: (mode 0 = one by one, the messages). */
    public interface OnForwardSelectActivityListener {
        void onStartForwardSelectActivity(int mode, List<MessageInfo> messages);
    }

    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private OnForwardSelectActivityListener forwardSelectActivityListener;
    private final ImServiceStandIn.ChangeListener changeListener = this::loadMessages;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Wires the default behaviour: send from the input bar, pop menu actions. */
    public void initDefault() {
        inputLayout.setMessageHandler(this::sendTextMessage);
        messageLayout.setOnPopActionClickListener(new MessageLayout.OnPopActionClickListener() {
            @Override
            public void onDeleteMessageClick(MessageInfo messageInfo) {
                deleteMessage(messageInfo);
            }

            @Override
            public void onForwardMessageClick(MessageInfo messageInfo) {
                forwardSelectActivityListener.onStartForwardSelectActivity(0, Collections.singletonList(messageInfo));
            }

            @Override
            public void onReplyMessageClick(MessageInfo messageInfo) {
                inputLayout.showReference(messageInfo);
            }
        });
    }

    /** Opens the chat: title, draft, history. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setTitle(TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName());
        inputLayout.setChatInfo(chatInfo);
        if (!TextUtils.isEmpty(chatInfo.getDraft())) inputLayout.setText(chatInfo.getDraft());
        ImServiceStandIn.get().addChangeListener(changeListener);
        loadMessages();
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public void setForwardSelectActivityListener(OnForwardSelectActivityListener listener) {
        this.forwardSelectActivityListener = listener;
    }

    /** (Re)loads the history; local messages still sending / failed stay at the end. */
    private void loadMessages() {
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                List<MessageInfo> infos = new ArrayList<>();
                Map<String, MessageInfo> byId = new HashMap<>();
                for (int i = list.size() - 1; i >= 0; i--) {
                    MessageInfo info = MessageInfo.create(list.get(i));
                    infos.add(info);
                    byId.put(info.getId(), info);
                }
                for (MessageInfo local : messageLayout.getMessages()) {
                    if (local.getStatus() != MessageInfo.MSG_STATUS_SEND_SUCCESS && !byId.containsKey(local.getId())) {
                        infos.add(local);
                    }
                }
                for (MessageInfo info : infos) {
                    if (byId.containsKey(info.getReferenceMsgId())) info.setReferenceMessage(byId.get(info.getReferenceMsgId()));
                }
                messageLayout.setDataSource(infos);
                messageLayout.scrollToEnd();
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "load messages failed: " + code + " " + desc);
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null, cb);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null, cb);
        }
    }

    /** Sends a text message to this chat and shows it; the result goes to the MessageSendListener. */
    private void sendTextMessage(String text, List<String> atUserIds, MessageInfo reference) {
        final V2TIMMessage msg = !atUserIds.isEmpty()
                ? V2TIMManager.getMessageManager().createTextAtMessage(text, atUserIds)
                : V2TIMManager.getMessageManager().createTextMessage(text);
        if (reference != null) msg.setReferenceMsgID(reference.getId());
        final MessageInfo info = MessageInfo.create(msg);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (reference != null) info.setReferenceMessage(reference);
        messageLayout.addMessage(info);
        messageLayout.scrollToEnd();
        V2TIMManager.getMessageManager().sendMessage(msg, isGroup() ? null : chatInfo.getId(),
                isGroup() ? chatInfo.getId() : null, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        messageLayout.updateMessage(info);
                        if (getMessageSendListener() != null) getMessageSendListener().sendMessageSuccess(info);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        messageLayout.updateMessage(info);
                        if (getMessageSendListener() != null) {
                            getMessageSendListener().sendMessageFailed(info.getId(), code, desc);
                        } else {
                            ToastUtil.toastLongMessage(desc);
                        }
                    }
                });
    }

    private void deleteMessage(final MessageInfo info) {
        if (info.getStatus() != MessageInfo.MSG_STATUS_SEND_SUCCESS) {
            messageLayout.removeMessage(info);
            return;
        }
        V2TIMManager.getMessageManager().deleteMessages(Collections.singletonList(info.getTimMessage()), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                messageLayout.removeMessage(info);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });
    }

    /** Leaving the chat: saves the input as the conversation draft and stops listening for changes. */
    @Override
    protected void onDetachedFromWindow() {
        ImServiceStandIn.get().removeChangeListener(changeListener);
        if (chatInfo != null && V2TIMManager.getInstance().getLoginUser() != null) {
            ConversationManagerKit.getInstance().setDraft(chatInfo.getId(), isGroup(), inputLayout.getText());
        }
        super.onDetachedFromWindow();
    }
}
