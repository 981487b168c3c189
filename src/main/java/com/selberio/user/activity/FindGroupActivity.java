/*
 * Shows a group's member grid, member count and a report link, with group data loaded from the
 * group id passed in the launching intent. initView binds an empty adapter and starts an
 * asynchronous group-info load; its success callback fills the adapter and calls setGroupMember,
 * which sets the count and the member click handler. Tapping any member other than the current IM
 * user (read from SPUtil under "qqIMUserId") opens a confirm dialog, whose negative-button
 * callback looks up that member and opens a one-to-one ChatActivity.
 */
package com.selberio.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.SPUtil;
import com.aries.ui.view.title.TitleBarView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.GridViewInScrollView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoAdapter;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoProvider;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.selberio.user.R;
import com.selberio.user.dialog.CommonTipDialog;
import com.selberio.user.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class FindGroupActivity extends FastTitleActivity {

    @BindView(R.id.group_members)
    GridViewInScrollView group_members;
    @BindView(R.id.afg_tv_report_complaints)
    TextView afg_tv_report_complaints;
    @BindView(R.id.safg_tv_member_total)
    TextView safg_tv_member_total;

    /**
     * Bound to the grid before any data exists; it is filled only by the loadGroupInfo success
     * callback.
     */
    private GroupInfoAdapter mMemberAdapter;

    /**
     * Runs only after the group loads, so taps are ignored until then; a null group leaves both
     * the count and the click handler unset.
     */
    private void setGroupMember(final GroupInfo groupInfo) {
        if (groupInfo != null) {
            safg_tv_member_total.setText(EmptyUtil.returnEmptyInteger(groupInfo.getMemberCount()) + "人");
            group_members.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position indexes getMemberDetails directly, so the grid must keep
                    // that list's order; when no user id is stored, the compare is against an
                    // empty string.
                    if (groupInfo.getMemberDetails().get(position).getAccount().equals(SPUtil.get(mContext, "qqIMUserId", ""))) {
                        ToastUtil.toastShortMessage("不能和自己聊天哦！");
                        return;
                    }
                    showTipDialog(groupInfo, position);
                }
            });
        }
    }

    /**
     * 对话框
     */
    private void showTipDialog(final GroupInfo groupInfo, final int position) {
        CommonTipDialog dialog = new CommonTipDialog(this);
        dialog.setTitle(getString(R.string.start_sigle_chat));
        dialog.setMessage(getString(R.string.start_sigle_chat_now))
                .setOnClickBottomListener(new CommonTipDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The positive button only closes the dialog and opens no chat.
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        GroupMemberInfo groupMemberInfo = groupInfo.getMemberDetails().get(position);
                        ChatInfo info = new ChatInfo();
                        info.setType(V2TIMConversation.V2TIM_C2C);
                        // A one-element array lets the callback below reassign the name while the
                        // local stays effectively final.
                        final String[] chatName = {groupMemberInfo.getAccount()};
                        List<String> userIDList = new ArrayList<>();
                        userIDList.add(chatName[0]);
                        // Asks the IM SDK for this one account in this group; the first element of
                        // the result supplies the chat id.
                        V2TIMManager.getGroupManager().getGroupMembersInfo(groupInfo.getId(), userIDList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                            @Override
                            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                                // The chat name prefers the name card, then the nickname, then the
                                // raw account; with an empty card and nickname "Amy", the name
                                // becomes "Amy".
                                if (!TextUtils.isEmpty(groupMemberInfo.getNameCard())) {
                                    chatName[0] = groupMemberInfo.getNameCard();
                                } else if (!TextUtils.isEmpty(groupMemberInfo.getNickName())) {
                                    chatName[0] = groupMemberInfo.getNickName();
                                }
                                info.setChatName(chatName[0]);
                                // Reads element 0 without checking size, relying on a successful
                                // lookup returning the requested member.
                                info.setId(v2TIMGroupMemberFullInfos.get(0).getUserID());
                                // Repeats the self-chat check against the id resolved by the SDK,
                                // not the tapped account.
                                if (v2TIMGroupMemberFullInfos.get(0).getUserID().equals(SPUtil.get(mContext, "qqIMUserId", ""))) {
                                    ToastUtil.toastShortMessage("不能和自己聊天哦！");
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("chatInfo", info);
                                FastUtil.startActivity(mContext, ChatActivity.class, bundle);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.toastShortMessage(desc);
                            }
                        });

                        // Runs right after the request starts, so the dialog closes before the
                        // lookup answers.
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_find_group;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        mMemberAdapter = new GroupInfoAdapter();

        group_members.setAdapter(mMemberAdapter);
        Bundle bundle = getIntent().getExtras();
        // Array holder so the anonymous callback can store the loaded group.
        GroupInfo mGroupInfo[] = new GroupInfo[]{new GroupInfo()};
        // With no extras there is no group id, so the screen closes at once.
        if (bundle == null) {
            ToastUtil.toastLongMessage(getString(R.string.common_data_error_again));
            finish();
            return;
        } else {
            new GroupInfoProvider().loadGroupInfo(bundle.getString("id"), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    mGroupInfo[0] = (GroupInfo) data;
                    mMemberAdapter.setDataSource(mGroupInfo[0]);
                    setGroupMember(mGroupInfo[0]);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    TUIKitLog.e("loadGroupInfo", errCode + ":" + errMsg);
                    ToastUtil.toastLongMessage(errMsg);
                }
            });
        }

        // The report screen opens without any group data.
        afg_tv_report_complaints.setOnClickListener(v -> FastUtil.startActivity(mContext, ReportTypeActivity.class));

    }


    @Override
    public void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setTitleMainText("聊天信息");
    }
}
