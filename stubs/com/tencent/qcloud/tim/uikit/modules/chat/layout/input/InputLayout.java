// 替身 (stand-in): TUIKit's chat input bar (EditText + send button, @-mentions, quoted reply), built in code.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class InputLayout extends LinearLayout {

    /** Fired when the user types "@" in a group chat (to pick members). */
    public interface OnStartActivityListener {
        void onStartGroupMemberSelectActivity();
    }

    /** Receives the text to send (set by ChatLayout). */
    public interface MessageHandler {
        void sendText(String text, List<String> atUserIds, MessageInfo reference);
    }

    private final LinearLayout referenceBar;
    private final TextView referenceText;
    private final EditText editText;
    private final List<String> atUserIds = new ArrayList<>();
    private ChatInfo chatInfo;
    private OnStartActivityListener startActivityListener;
    private MessageHandler messageHandler;
    private MessageInfo referenceMessage;
    private boolean updatingText;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF6F6F6);
        int dp4 = ScreenUtil.getPxByDp(4);
        int dp8 = ScreenUtil.getPxByDp(8);

        referenceBar = new LinearLayout(context);
        referenceBar.setOrientation(HORIZONTAL);
        referenceBar.setGravity(Gravity.CENTER_VERTICAL);
        referenceBar.setPadding(dp8, dp4, dp8, 0);
        referenceText = new TextView(context);
        referenceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        referenceText.setTextColor(0xFF666666);
        referenceText.setSingleLine(true);
        referenceBar.addView(referenceText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(dp8, 0, dp8, 0);
        close.setOnClickListener(v -> clearReference());
        referenceBar.addView(close);
        referenceBar.setVisibility(GONE);
        addView(referenceBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Only a text field and a send button are built here; TUIKit's input bar also offers voice
        // input, an emoji panel and a more-actions panel for photos, camera, video and files.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp8, dp4, dp8, dp4);
        editText = new EditText(context);
        editText.setHint("输入消息");
        editText.setMaxLines(4);
        editText.setBackgroundColor(Color.WHITE);
        editText.setPadding(dp8, dp8, dp8, dp8);
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> send());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp8;
        row.addView(sendButton, lp);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int end = start + count; // text just typed/committed ends with '@'
                if (updatingText || count < 1 || end > s.length() || s.charAt(end - 1) != '@') return;
                if (isGroup() && startActivityListener != null) {
                    startActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean isGroup() {
        return chatInfo != null && chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setStartActivityListener(OnStartActivityListener listener) {
        this.startActivityListener = listener;
    }

    /** There is no video recording in this input bar. */
    public void disableVideoRecordAction(boolean disable) {
    }

    /**
     * Inserts the chosen members after the "@" just typed. nameCards / userIds are space-separated
     * lists of the same length, e.g. ("王老师 李老师 ", "teacher01 teacher02 ") → "@王老师 @李老师 ".
     */
    public void updateInputText(String nameCards, String userIds) {
        String[] names = nameCards.trim().split("\\s+");
        String[] ids = userIds.trim().split("\\s+");
        StringBuilder insert = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (i > 0) insert.append('@');
            insert.append(names[i]).append(' ');
        }
        for (String id : ids) if (!atUserIds.contains(id)) atUserIds.add(id);
        updatingText = true;
        try {
            int cursor = Math.max(0, editText.getSelectionEnd());
            editText.getText().insert(Math.min(cursor, editText.length()), insert.toString());
        } finally {
            updatingText = false;
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        updatingText = true;
        try {
            editText.setText(text);
            editText.setSelection(editText.length());
        } finally {
            updatingText = false;
        }
    }

    /** Shows the "reply to" bar; the next message sent quotes this message. */
    public void showReference(MessageInfo message) {
        referenceMessage = message;
        referenceText.setText("回复 " + message.getShowName() + "：" + message.getSummary());
        referenceBar.setVisibility(VISIBLE);
    }

    private void clearReference() {
        referenceMessage = null;
        referenceBar.setVisibility(GONE);
    }

    /** Sends the current text (the send button). */
    private void send() {
        String text = getText();
        if (text.trim().isEmpty()) return;
        List<String> ats = new ArrayList<>();
        if (isGroup() && text.contains("@")) ats.addAll(atUserIds);
        MessageInfo reference = referenceMessage;
        setText("");
        atUserIds.clear();
        clearReference();
        messageHandler.sendText(text, ats, reference);
    }
}
