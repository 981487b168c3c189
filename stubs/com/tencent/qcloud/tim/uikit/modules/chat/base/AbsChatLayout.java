// 替身 (stand-in): base of ChatLayout holding the send-result listener.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class AbsChatLayout extends LinearLayout {

    public interface MessageSendListener {
        void sendMessageFailed(String msgId, int errorCode, String errorMessage);

        /** message: the sent MessageInfo. */
        void sendMessageSuccess(Object message);
    }

    private MessageSendListener messageSendListener;

    public AbsChatLayout(Context context) {
        super(context);
    }

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMessageSendListener(MessageSendListener listener) {
        this.messageSendListener = listener;
    }

    public MessageSendListener getMessageSendListener() {
        return messageSendListener;
    }
}
