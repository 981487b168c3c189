/*
 * Shows a one-to-one or group conversation using the chat UI kit's ChatLayout and wires its
 * callbacks to this app's screens. initView reads a ChatInfo from the launching intent, configures
 * the layout, and registers listeners for title-bar taps, avatar and message clicks,
 * quoted-message clicks, send results and the @-member picker. The isGroup flag, set once from the
 * ChatInfo type, decides which profile screen opens, whether @ picking is allowed and how the
 * conversation is deleted. Member selection returns through onActivityResult, and a failed send
 * can lead to deleteConversation after a short delay.
 */
package com.selberio.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageReferenceTextViewActivity;
import com.tencent.qcloud.tim.uikit.utils.ChatCommonUtil;
import com.selberio.user.R;
import com.selberio.user.dialog.ExitChatGroupDialog;

/**
 * Title handling is left to ChatLayout's own title bar, which is why setTitleBar is empty.
 */
public class ChatActivity extends FastTitleActivity {

    @BindView(R.id.chat_layout)
    ChatLayout chatLayout;
    /**
     * Set in initView; every later callback reads it, so those callbacks only exist once it is
     * non-null.
     */
    private ChatInfo mChatInfo;
    /**
     * True only when the ChatInfo type equals the SDK's group constant; defaults to a single chat.
     */
    private boolean isGroup=false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Expects the launcher to put a serializable ChatInfo under the "chatInfo" key.
        mChatInfo = (ChatInfo) getIntent().getExtras().getSerializable("chatInfo");
        // Without a ChatInfo the screen shows a toast and closes, and the return skips all
        // listener setup below.
        if (mChatInfo == null) {
            ToastUtil.show("用户不存在");
            finish();
            return;
        }
        chatLayout.initDefault();
        chatLayout.setChatInfo(mChatInfo);
        // 类型2为群聊
        isGroup = mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
        // The right title button opens the group info screen for groups or the user profile screen
        // for single chats, passing the conversation id as "id".
        chatLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("id",mChatInfo.getId());
                FastUtil.startActivity(mContext, isGroup ? FindGroupActivity.class : FindActivity.class,bundle);
            }
        });

        //是否禁用视频录制功能
        chatLayout.getInputLayout().disableVideoRecordAction(true);
        // Handles long presses and avatar taps; the custom-message click is left empty.
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                //位置需减1
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                String userId = messageInfo.getFromUser();
                // A message with no sender id cannot open a profile, so an error toast is shown
                // instead.
                if (TextUtils.isEmpty(userId)) {
                    ToastUtil.show(R.string.get_data_error_please_again);
                } else {
                    // The sender id "administrator" is treated as the system admin, which has no
                    // profile card; any other id opens FindActivity.
                    if ("administrator".equals(userId)) {
                        ToastUtil.show("系统管理员，无法进入个人名片");
                    } else {
                        startActivity(new Intent(mContext, FindActivity.class)
                                .putExtra("id", userId));
                    }
                }
            }

            @Override
            public void onCustomerMessageClick(View view, int position, MessageInfo messageInfo, String data) {
            }
        });

        // Tapping a file message in the list opens it with the flag false, while a quoted file
        // below is opened with true.
        chatLayout.getMessageLayout().setOnItemMessageClickListener((messageInfo, position, s, s1, s2) ->
                ChatCommonUtil.openMessageFile(ChatActivity.this, messageInfo, false));

        //设置选择转发（或合并转发）联系人界面点击事件
        chatLayout.setForwardSelectActivityListener((chatInfos, list) -> ToastUtil.show("因UI原因，暂未实现"));
        //设置引用消息指定点击事件
        chatLayout.getMessageLayout().setOnReferenceMessageClickListener(new MessageLayout.OnReferenceMessageClickListener() {
            @Override
            public void onReferenceMessageTextClick(int position, MessageInfo originMessage, MessageInfo referenceMessage, String referenceViewDownloadPath) {
                // For quoted text, the download path argument is forwarded as the "text" extra
                // together with the quoted sender's display name.
                startActivity(new Intent(ChatActivity.this, MessageReferenceTextViewActivity.class)
                        .putExtra("text", referenceViewDownloadPath)
                        .putExtra("name", referenceMessage.getShowName()));
            }

            @Override
            public void onReferenceMessageImageClick(int position, MessageInfo originMessage, MessageInfo referenceMessage, String referenceViewDownloadPath) {
                ChatCommonUtil.openMessageImage(mContext, originMessage, referenceMessage);
            }

            @Override
            public void onReferenceMessageFileClick(int position, MessageInfo originMessage, MessageInfo referenceMessage, String referenceViewDownloadPath) {
                ChatCommonUtil.openMessageFile(mContext, referenceMessage, true);
            }

            // Quoted audio clicks are ignored.
            @Override
            public void onReferenceMessageAudioClick(int position, MessageInfo originMessage, MessageInfo referenceMessage, String referenceViewDownloadPath) {
            }

            @Override
            public void onReferenceMessageVideoClick(int position, MessageInfo originMessage, MessageInfo referenceMessage, String referenceViewDownloadPath, Uri videoSnapshotUri) {
                ChatCommonUtil.openMessageVideo(mContext, originMessage, referenceMessage);
            }
        });

        chatLayout.setMessageSendListener(new AbsChatLayout.MessageSendListener() {
            @Override
            public void sendMessageFailed(String msgId, int errorCode, String errorMessage) {
                // Codes 10010 and 10015 are handled as the conversation no longer existing and
                // offer to delete it; every other code just shows the error text.
                switch (errorCode) {
                    case 10010:
                    case 10015:
                        //当前会话不存在，则显示删除会话弹窗
                        new ExitChatGroupDialog(mContext)
                                .setMessage("当前会话不存在，是否删除？")
                                .setTitleResourceId(R.string.common_tip)
                                .setPositive(R.string.common_delete)
                                .setOnClickBottomListener(new ExitChatGroupDialog.OnClickBottomListener() {
                                    @Override
                                    public void onNegativeClick(ExitChatGroupDialog dialog) {

                                    }

                                    @Override
                                    public void onPositiveClick(ExitChatGroupDialog dialog) {
                                        ToastUtil.show("会话即将被删除");
                                        // Deletion runs 1500 ms later on the main thread, so the
                                        // toast is posted before the page closes, while the dialog
                                        // is dismissed right away.
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                deleteConversation();
                                            }
                                        }, 1500);
                                        dialog.dismiss();
                                    }
                                }).show();
                        break;
                    default:
                        // Falls back to the error message supplied with the failure.
                        ToastUtil.show(errorMessage);
                        break;
                }
            }

            @Override
            public void sendMessageSuccess(Object message) {
                LoggerManager.d(TAG, "消息发送成功");
            }
        });

        //群聊中选择要@的成员
        chatLayout.getInputLayout().setStartActivityListener(() -> {
            // The @ picker opens only for groups with a non-empty id, using request code 1 and
            // passing the group id under "intent_code_other_key".
            if (isGroup && !TextUtils.isEmpty(mChatInfo.getId())) {
                startActivityForResult(new Intent(ChatActivity.this, GroupMemberActivity.class)
                                .putExtra("intent_code_other_key", mChatInfo.getId()),
                        1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the request-1 launch with result code 3 is used; any other
        // combination is ignored.
        if (requestCode == 1 && resultCode == 3) {
            String id = data.getStringExtra("user_id_select");
            String nameCard = data.getStringExtra("user_namecard_select");
            // Inserts the picked member's name card and id into the input box so the message can @
            // that member.
            chatLayout.getInputLayout().updateInputText(nameCard, id);
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
    }

    @Override
    public void loadData() {

    }

    /**
     * 删除会话，并关闭当前页面
     */
    private void deleteConversation() {
        // Uses the isGroup flag from initView so the kit deletes the right kind of conversation,
        // then closes this screen.
        ConversationManagerKit.getInstance().deleteConversation(mChatInfo.getId(),isGroup);
        finish();
    }
}
