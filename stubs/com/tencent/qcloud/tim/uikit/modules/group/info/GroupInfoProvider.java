// 替身 (stand-in): loads a group's profile and all its members into a GroupInfo over the IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupInfoProvider {
    private static final String TAG = "GroupInfoProvider";

    /** onSuccess receives a GroupInfo; errors: 10010 group not found, 10015 not a member, 6014 not logged in. */
    public void loadGroupInfo(final String groupId, final IUIKitCallBack callBack) {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> list) {
                V2TIMGroupInfo g = list.get(0);
                GroupInfo info = new GroupInfo();
                info.setId(g.getGroupID());
                info.setGroupName(g.getGroupName());
                info.setGroupType(g.getGroupType());
                info.setOwner(g.getOwner());
                info.setFaceUrl(g.getFaceUrl());
                info.setIntroduction(g.getIntroduction());
                info.setMemberCount(g.getMemberCount());
                loadMembers(info, 0, new ArrayList<>(), callBack);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(TAG, code, desc);
            }
        });
    }

    private void loadMembers(final GroupInfo info, long seq, final List<GroupMemberInfo> acc, final IUIKitCallBack callBack) {
        V2TIMManager.getGroupManager().getGroupMemberList(info.getId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, seq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        for (V2TIMGroupMemberFullInfo m : result.getMemberInfoList()) {
                            acc.add(new GroupMemberInfo().covertTIMGroupMemberInfo(m));
                        }
                        if (result.getNextSeq() != 0) {
                            loadMembers(info, result.getNextSeq(), acc, callBack);
                            return;
                        }
                        info.setMemberDetails(acc);
                        info.setMemberCount(acc.size());
                        if (callBack != null) callBack.onSuccess(info);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callBack != null) callBack.onError(TAG, code, desc);
                    }
                });
    }
}
