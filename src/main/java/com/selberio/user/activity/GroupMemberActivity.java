/*
 * Lets the user pick group members to mention. It loads the group's members from the IM SDK into a
 * full list and a display list, and a keyword box narrows the display list by name. Row 0 of the
 * display list is always a synthetic "everyone" entry: tapping it returns the at-all result at
 * once, while tapping any other row toggles its check mark and adds it to or removes it from the
 * selection list. Confirming from the title bar returns the selected names and IM user ids as
 * result code 3, each as one space-separated string.
 */
package com.selberio.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.views.CustomerImageView;
import com.selberio.entity.staff.ContactInfoEntity;
import com.selberio.user.R;
import com.selberio.utils.FindUtil;
import com.xw.repo.xedittext.XEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * description：选择成员页面
 */
public class GroupMemberActivity extends FastTitleActivity {
    @BindView(R.id.agm_et_keyword)
    XEditText agm_et_keyword;
    @BindView(R.id.agm_rv_member_list)
    RecyclerView agm_rv_member_list;
    private TitleBarView titleBar;
    /**
     * Bound to infoListShow, so mutating that list and then calling notify is how rows refresh.
     */
    private BaseQuickAdapter adapter;
    /**
     * Every member from the last successful group query, without the everyone row; filtering reads
     * from it but never changes it.
     */
    private List<ContactInfoEntity> infoList = new ArrayList<>();
    /**
     * What the RecyclerView shows: the everyone row at index 0, then the members that match, so
     * adapter positions index straight into this list.
     */
    private List<ContactInfoEntity> infoListShow = new ArrayList<>();
    /**
     * Checked members in tap order; they are the same objects held in infoList, so their check
     * flag survives refiltering.
     */
    private List<ContactInfoEntity> infoListSelect = new ArrayList<>();
    private Disposable disposable;
    private String groupId;
    /**
     * Paging cursor for the member query; nothing here changes it from 0, so the request starts at
     * the beginning of the member list.
     */
    private long nextSeq = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_group_member;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        this.titleBar = titleBar;
        titleBar
                .setLeftText("选择提醒的人")
                .setTitleMainText(null)
                .setRightText(R.string.common_sure)
                .setOnRightTextClickListener(v -> commit());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without a group id there is nothing to query, so the page closes before any view setup.
        groupId = getIntent().getStringExtra("intent_code_other_key");
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.show(R.string.common_data_error_again);
            finish();
            return;
        }
        agm_et_keyword.setRightMarkerDrawable(null);
        agm_et_keyword.setMaxLength(10);
        // RxTextView emits the current text on subscription, but the 500 ms debounce delays that
        // first filter until after initAdapter has created adapter; later edits refilter on the
        // main thread once typing pauses.
        disposable = RxTextView.textChanges(agm_et_keyword)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(this::getDataList);
        // The adapter must exist before initEvent attaches its click listener and before
        // initData's callback notifies it.
        initAdapter();
        initEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 提交选择结果
     */
    private void commit() {
        // Names and ids are built from the same list in the same order, so the nth id matches the
        // nth name; e.g. checking A then B gives "A B " and "idA idB ", each with a trailing
        // space.
        setResult(3,
                new Intent()
                        .putExtra("user_namecard_select", getMembersNameCard(infoListSelect))
                        .putExtra("user_id_select", getMembersUserId(infoListSelect)));
        finish();
    }

    /**
     * 过滤数据源
     */
    private void getDataList(String data) {
        // Rebuilds the display list on every call. An empty keyword shows all members; otherwise a
        // member is kept when its user name contains the keyword, a case-sensitive substring
        // match.
        infoListShow.clear();
        if (TextUtils.isEmpty(data)) {
            infoListShow.addAll(infoList);
        } else {
            if (infoList != null && infoList.size() > 0) {
                for (ContactInfoEntity info : infoList) {
                    if (info.getUserName().contains(data)) {
                        infoListShow.add(info);
                    }
                }
            }
        }
        // Re-added at index 0 after filtering, so the everyone row stays first whatever the
        // keyword. It is a new entity on each call and is never in infoList or the selection.
        infoListShow.add(0, new ContactInfoEntity()
                .setAvatar("")
                .setImUserId("111")
                .setUserName("所有人"));
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取昵称
     */
    private String getKeywordName(V2TIMGroupMemberFullInfo info) {
        if (info != null) {
            //获取成员昵称
            String name = info.getNickName();
            // Fallback order is nick name, then name card, then a fixed "unknown person" label; a
            // null member yields "".
            if (TextUtils.isEmpty(name)) {
                name = info.getNameCard();
                if (TextUtils.isEmpty(name)) {
                    name = "未知人员";
                }
            }
            return name;
        }
        return "";
    }

    /**
     * 筛选出选择的人名昵称
     */
    private String getMembersNameCard(List<ContactInfoEntity> infos) {
        // Appends each user name followed by one space; a null or empty list gives "".
        String result = "";
        if (infos != null && infos.size() != 0) {
            for (int i = 0; i < infos.size(); i++) {
                result += infos.get(i).getUserName();
                result += " ";
            }
        }
        return result;
    }

    /**
     * 筛选出选择人的IM用户id
     */
    private String getMembersUserId(List<ContactInfoEntity> infos) {
        // Same layout as getMembersNameCard, so the two result strings line up entry by entry.
        String result = "";
        if (infos != null && infos.size() != 0) {
            for (int i = 0; i < infos.size(); i++) {
                result += infos.get(i).getImUserId();
                result += " ";
            }
        }
        return result;
    }

    /**
     * 设置adapter，业务相关
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<ContactInfoEntity, BaseViewHolder>(R.layout.adapter_member_list, infoListShow) {
            @Override
            protected void convert(BaseViewHolder helper, ContactInfoEntity item) {
                //头像
                CustomerImageView member_photo = helper.getView(R.id.aml_civ_member_photo);
                member_photo.setType(1).setRoundRadius(20);
                Glide.with(GroupMemberActivity.this.mContext)
                        .load(item.getAvatar())
                        .error(R.drawable.ic_default_user_photo)   //异常时候显示的图片
                        .placeholder(R.drawable.ic_default_user_photo)     //加载成功前显示的图片
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(member_photo);

                // The row text is whatever FindUtil.matcherSearchTitle returns for the name and
                // the current keyword. The check icon follows the entity's own flag, so rows keep
                // their state across refilters.
                helper.setText(R.id.aml_civ_member_name,
                        FindUtil.matcherSearchTitle(item.getUserName(), agm_et_keyword.getText().toString()))
                        .setImageResource(R.id.aml_iv_check,
                                item.isCheck() ? R.mipmap.ic_member_selected : R.mipmap.ic_member_unselect);
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        agm_rv_member_list.setLayoutManager(linearLayoutManager);
        agm_rv_member_list.setAdapter(adapter);
    }

    private void initData() {
        // Requests every member of groupId, starting from nextSeq. On success the callback
        // rebuilds both lists and adds the everyone row, even when no members come back.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId,
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL,
                nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        // A null result leaves both lists and the screen as they were.
                        if (result != null) {
                            infoList.clear();
                            infoListShow.clear();
                            if (result.getMemberInfoList() != null && result.getMemberInfoList().size() > 0) {
                                for (V2TIMGroupMemberFullInfo info : result.getMemberInfoList()) {
                                    infoList.add(new ContactInfoEntity()
                                            .setAvatar(info.getFaceUrl())
                                            .setImUserId(info.getUserID())
                                            .setUserName(getKeywordName(info)));
                                }
                                infoListShow.addAll(infoList);
                            }
                            infoListShow.add(0, new ContactInfoEntity()
                                    .setAvatar("")
                                    .setImUserId("111")
                                    .setUserName("所有人"));
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure the SDK's description is shown and the lists are left
                        // unchanged.
                        ToastUtil.show(desc);
                    }
                });
    }

    /**
     * 设置事件监听
     */
    private void initEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Position 0 is the everyone row. It returns at once with the localized at-all label
            // and the SDK's at-all marker string, and any checked members are ignored.
            if (position == 0){
                setResult(3,
                        new Intent().putExtra("user_namecard_select", getString(R.string.at_all))
                                .putExtra("user_id_select", "__kImSDK_MesssageAtALL__")
                );
                finish();
            }else {
                //更改选中状态
                ContactInfoEntity info = infoListShow.get(position);
                boolean isCheck = info.isCheck();
                info.setCheck(!info.isCheck());
                adapter.notifyItemChanged(position);
                // isCheck holds the state from before the toggle, so a member that was checked is
                // removed and an unchecked one is added; tapping the same member twice leaves the
                // selection as it was.
                if (isCheck) {
                    infoListSelect.remove(info);
                } else {
                    infoListSelect.add(info);
                }
                // With nothing selected the right text is cleared. Otherwise it shows the count,
                // e.g. two checked members give 完成(2), and the commit listener is attached again.
                if (infoListSelect == null || infoListSelect.size() < 1) {
                    titleBar.setRightText(null);
                } else {
                    titleBar.setRightText("完成(" + infoListSelect.size() + ")")
                            .setOnRightTextClickListener(v -> commit());
                }
            }

        });
    }
}
