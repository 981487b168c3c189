/*
 * Lets the user search the groups they have joined by name and open a chat with one. On start it
 * loads every joined group into contactInfoEntities, then asks for each group's members so that up
 * to nine avatars can be built for its icon. Text typed into the search box is debounced and
 * matched against group names, ignoring case, into newList, which is the list the adapter actually
 * shows; nothing is listed until a query is entered. Tapping a result opens ChatActivity for that
 * group and closes this screen.
 */
package com.selberio.user.module.contact;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.library.fast.basis.BasisActivity;
import com.aries.library.fast.util.FastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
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
import com.selberio.utils.FindUtil;
import com.xw.repo.xedittext.XEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <br> ClassName:   MyGroupListSearchActivity
 * <br> Description: 我的群聊/聊天室搜索
 */
public class MyGroupListSearchActivity extends BasisActivity {

    @BindView(R.id.sacls_rv_contact_list)   RecyclerView sacls_rv_contact_list;
    @BindView(R.id.sacls_tv_cancel)         TextView     sacls_tv_cancel;
    @BindView(R.id.sacls_et_search)         XEditText    sacls_et_search;
    @BindView(R.id.sacls_iv_empty)          ImageView    sacls_iv_empty;

    /**
     * Full list of joined groups, filled only by initData; it is never shown directly and is the
     * source each search filters from.
     */
    private List<V2TIMGroupInfoExtend>          contactInfoEntities = new ArrayList<>();            // 数据
    /**
     * Backs the adapter, which is given this list itself in initAdapter, so every change must be
     * followed by notifyDataSetChanged; click positions index into it.
     */
    private List<V2TIMGroupInfoExtend> newList = new ArrayList<>(); // 数据--搜索
    /**
     * Disposed in onDestroy so the debounced search callback stops running.
     */
    private Disposable                          disposable;                     // 搜索监听

    private BaseQuickAdapter adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_contact_list_search;
    }

    /**
     * initAdapter must run before initEvent and initData, because both of them use adapter and
     * would otherwise find it null.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        sacls_et_search.setRightMarkerDrawable(null);                                            // 关闭右侧可移除按钮
        initAdapter();
        initEvent();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 查询已加入的群
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> list) {
                // Clearing first means a repeated success replaces the list rather than appending
                // to it.
                contactInfoEntities.clear();
                if (list!=null && list.size()>0){
                    for (V2TIMGroupInfo v2TIMGroupInfo: list){
                        contactInfoEntities.add(new V2TIMGroupInfoExtend().setV2TIMGroupInfo(v2TIMGroupInfo));
                    }
                }
                // The shown list is newList, so the rows on screen change only when a search runs;
                // this call just refreshes whatever is already displayed.
                adapter.notifyDataSetChanged();
                // Avatars are requested only after the group list is in place, because getUrls
                // walks contactInfoEntities.
                getUrls();
            }

            @Override
            public void onError(int i, String s) {
                // On failure the error is only logged and the list stays empty, so every search
                // finds nothing.
                Log.e(TAG, s);
            }
        });
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // recylerview item 点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes newList, the filtered rows shown, not contactInfoEntities.
            startChatActivity(newList.get(position));
            MyGroupListSearchActivity.this.finish();
        });
        // 搜索
        disposable = RxTextView.textChanges(sacls_et_search)
                                                  .debounce(500, TimeUnit.MILLISECONDS)         // 输入监听 -- 500毫秒
                                                  .observeOn(AndroidSchedulers.mainThread())    // UI线程
                                                  .map(CharSequence::toString)
                                                  .subscribe(s -> getDataList(s));
        // Clearing the text emits an empty string through textChanges, which after the debounce
        // empties the results and hides this icon via getDataList.
        sacls_iv_empty.setOnClickListener(v -> {
            sacls_et_search.getText().clear();
        });
        sacls_tv_cancel.setOnClickListener(v -> MyGroupListSearchActivity.this.finish());
    }

    /**
     * 搜索数据
     * @param str 搜索内容
     */
    private void getDataList(String str) {
        // Rebuilt from scratch on each query, so an empty query leaves no rows at all.
        newList.clear();
        if(!TextUtils.isEmpty(str)){
            // 显示x 标记
            sacls_iv_empty.setVisibility(View.VISIBLE);
            if(contactInfoEntities !=null && contactInfoEntities.size() >0){
                for (V2TIMGroupInfoExtend contactInfoEntity: contactInfoEntities) {
                    // Null entries and entries without group info are skipped rather than failing
                    // the search.
                    if (contactInfoEntity != null && contactInfoEntity.getV2TIMGroupInfo() != null) {
                        String chatName = contactInfoEntity.getV2TIMGroupInfo().getGroupName();
                        // Both sides are lower-cased, so the query "TE" matches the names "team"
                        // and "Test"; groups with an empty name never match.
                        if (!TextUtils.isEmpty(chatName) && chatName.toLowerCase().contains(str.toLowerCase())) {      // 模糊匹配
                            newList.add(contactInfoEntity);
                        }
                    }
                }
            }
        }else {
            // 隐藏x 标记
            sacls_iv_empty.setVisibility(View.GONE);
        }
        // Also runs for an empty query, so the cleared list disappears from the screen.
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新adapter
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<V2TIMGroupInfoExtend, BaseViewHolder>(R.layout.adapter_my_group_item, newList) {
            @Override
            protected void convert(BaseViewHolder helper, V2TIMGroupInfoExtend item) {
                ConversationIconView photoView = helper.getView(R.id.saci_civ_group_photo);
                photoView.setRadius(ScreenUtil.getPxByDp(15));                                      // 圆角15dp
                // The avatar list is filled asynchronously by getUrls, and each of its callbacks
                // calls notifyDataSetChanged so the row is bound again.
                photoView.setIconUrls(item.getList());
                // The highlight uses the text in the box at bind time, not a copy of the query
                // that produced newList.
                helper.setText(R.id.saci_tv_contact_title, FindUtil.matcherSearchTitle(Color.parseColor("#FEC43A"), item.getV2TIMGroupInfo().getGroupName(), sacls_et_search.getText().toString()))
                      .setGone(R.id.saci_iv_line, helper.getLayoutPosition() == newList.size()-1);   //最后一条不显示分割线
            }
        };
        sacls_rv_contact_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        sacls_rv_contact_list.setAdapter(adapter);
    }

    /**
     * 获取头像
     */
    private void getUrls(){
        // Sends one member-list request per joined group; each callback fills only the entry
        // captured in v2TIMGroupInfoExtend, so the order in which responses arrive does not
        // matter.
        if (contactInfoEntities.size() > 0){
            for (int i=0; i< contactInfoEntities.size(); i++){
                V2TIMGroupInfoExtend v2TIMGroupInfoExtend = contactInfoEntities.get(i);
                V2TIMManager.getGroupManager().getGroupMemberList(v2TIMGroupInfoExtend.getV2TIMGroupInfo().getGroupID(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos = v2TIMGroupMemberInfoResult.getMemberInfoList();
                        // Caps the icon at nine avatars: a group of 12 members gives 9 entries, a
                        // group of 4 gives 4.
                        int listSize = 9;
                        if (v2TIMGroupMemberFullInfos.size() <= 9) {
                            listSize = v2TIMGroupMemberFullInfos.size();
                        }
                        List<Object> list = new ArrayList<>();
                        for (int k = 0; k < listSize; k++) {
                            V2TIMGroupMemberInfo item = v2TIMGroupMemberFullInfos.get(k);
                            // Members without a face URL get the default_head drawable id, so the
                            // list mixes Integer and String entries, hence List<Object>.
                            list.add(TextUtils.isEmpty(item.getFaceUrl()) ? R.drawable.default_head : item.getFaceUrl());
                        }
                        v2TIMGroupInfoExtend.setList(list);
                        adapter.notifyDataSetChanged();//列表显示的是搜索结果，位置与全部群不同
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Stops the text-change subscription so getDataList cannot run on a destroyed screen.
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 跳转聊天界面
     * @param conversation 群信息
     */
    private void startChatActivity(V2TIMGroupInfoExtend conversation) {
        // Builds a group-type ChatInfo from the group's type, ID and name.
        V2TIMGroupInfo conversationInfo = conversation.getV2TIMGroupInfo();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setGroupType(conversationInfo.getGroupType());
        chatInfo.setId(conversationInfo.getGroupID());
        chatInfo.setChatName(conversationInfo.getGroupName());

        Bundle bundle = new Bundle();
        // Same "chatInfo" key that HomeFragment uses when it opens ChatActivity.
        bundle.putSerializable("chatInfo", chatInfo);
        FastUtil.startActivity(mContext, ChatActivity.class, bundle);
    }
}
