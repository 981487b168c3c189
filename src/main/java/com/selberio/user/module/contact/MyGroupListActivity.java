/*
 * Lists the IM groups the user has joined, each with a composite icon of up to nine member faces,
 * and opens the group chat on tap. The list reloads from the IM SDK on every onResume. On success
 * initData rebuilds contactInfoEntities, updates the count label, and then getUrls sends one
 * member-list request per group. Each callback stores that group's faces on its entry and
 * refreshes its row by index. The title bar's right action opens MyGroupListSearchActivity.
 */
package com.selberio.user.module.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.FastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.selberio.user.R;
import com.selberio.user.activity.ChatActivity;
import com.selberio.user.entity.V2TIMGroupInfoExtend;
import com.selberio.user.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class MyGroupListActivity extends FastTitleActivity {
    @BindView(R.id.sacl_rv_contact_list)
    RecyclerView sacl_rv_contact_list;
    @BindView(R.id.sacl_tv_customer_size)
    TextView sacl_tv_customer_size;
    private int type;
    private BaseQuickAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<V2TIMGroupInfoExtend> contactInfoEntities = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Data is not loaded here; onResume, which follows, calls initData.
        initAdapter();

        initEvent();
    }

    private void getUrls() {
        // One member request per group; callbacks may complete in any order.
        if (contactInfoEntities.size() > 0) {
            for (int i = 0; i < contactInfoEntities.size(); i++) {
                V2TIMGroupInfoExtend contactInfoEntity = contactInfoEntities.get(i);
                // Captures the index so the callback refreshes the row this request was made for.
                int finalI = i;
                // Filter ALL with nextSeq 0 asks for the first page of members; only that page
                // feeds the icon.
                V2TIMManager.getGroupManager().getGroupMemberList(contactInfoEntity.getV2TIMGroupInfo().getGroupID(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    // On failure the group's icon list keeps whatever value it had.
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        List<V2TIMGroupMemberFullInfo> imGroupList = v2TIMGroupMemberInfoResult.getMemberInfoList();
                        // Caps the icon at nine faces: a 12-member group gives 9 entries, a
                        // 4-member group gives 4.
                        int size = imGroupList.size() > 9 ? 9 : imGroupList.size();
                        List<Object> list = new ArrayList<>();
                        for (int in = 0; in < size; in++) {
                            V2TIMGroupMemberInfo v2TIMGroupMemberInfo = imGroupList.get(in);
                            // The list mixes drawable resource ids for members without a face URL
                            // with URL strings, hence List<Object>.
                            if (TextUtils.isEmpty(v2TIMGroupMemberInfo.getFaceUrl())) {
                                list.add(R.drawable.default_head);
                            } else {
                                list.add(v2TIMGroupMemberInfo.getFaceUrl());
                            }
                        }
                        contactInfoEntity.setList(list);
                        // Redraws only this group's row instead of the whole list.
                        adapter.notifyItemChanged(finalI);
                    }
                });
            }
        }
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<V2TIMGroupInfoExtend, BaseViewHolder>(R.layout.adapter_my_group_item, contactInfoEntities) {
            @Override
            protected void convert(BaseViewHolder holder, V2TIMGroupInfoExtend response) {
                ConversationIconView conversationIconView = holder.getView(R.id.saci_civ_group_photo);
                conversationIconView.setRadius(ScreenUtil.getPxByDp(15));
                // getList stays unset until that group's member callback arrives, so rows first
                // bind without faces.
                conversationIconView.setIconUrls(response.getList());

                holder.setText(R.id.saci_tv_contact_title, EmptyUtil.returnEmptyText(response.getV2TIMGroupInfo().getGroupName()))
                        .setGone(R.id.saci_iv_line, holder.getLayoutPosition() == contactInfoEntities.size() - 1);
            }
        };
        sacl_rv_contact_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        sacl_rv_contact_list.setAdapter(adapter);
    }

    private void initEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            V2TIMGroupInfoExtend contactInfoEntity = contactInfoEntities.get(position);
            startChatActivity(contactInfoEntity);
        });
    }

    /**
     * 开始会话Activity
     */
    private void startChatActivity(V2TIMGroupInfoExtend contactInfoEntity) {
        V2TIMGroupInfo groupInfo = contactInfoEntity.getV2TIMGroupInfo();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        // The group type is copied along with the id and name into the ChatInfo passed to
        // ChatActivity.
        chatInfo.setGroupType(groupInfo.getGroupType());
        chatInfo.setId(groupInfo.getGroupID());
        chatInfo.setChatName(groupInfo.getGroupName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        FastUtil.startActivity(mContext, ChatActivity.class, bundle);
    }

    private void initData() {
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, s);
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                // Cleared even when the result is empty, so groups the user left disappear and the
                // count reads 0.
                contactInfoEntities.clear();
                if (v2TIMGroupInfos != null && v2TIMGroupInfos.size() > 0) {
                    for (V2TIMGroupInfo v2TIMGroupInfo : v2TIMGroupInfos) {
                        contactInfoEntities.add(new V2TIMGroupInfoExtend().setV2TIMGroupInfo(v2TIMGroupInfo));
                    }
                }
                sacl_tv_customer_size.setVisibility(View.VISIBLE);
                // For example, three joined groups produce "共计3个群组".
                sacl_tv_customer_size.setText("共计" + contactInfoEntities.size() + "个群组");
                adapter.notifyDataSetChanged();

                // Called only after the list and adapter are refreshed, because it indexes
                // contactInfoEntities to update rows.
                getUrls();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up groups joined or left while another screen was in
        // front.
        initData();
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        // The left text acts as the page title because the main title is cleared.
        titleBarView.setLeftText("我的群组").setTitleMainText(null).setRightText("搜索").setRightTextDrawable(R.mipmap.ic_contact_search).setOnRightTextClickListener(v -> {
            startActivity(new Intent(mContext, MyGroupListSearchActivity.class));
        });
    }
}
