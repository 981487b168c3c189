// 替身 (stand-in): IM group queries over ImServiceStandIn, written from the app's calls.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    protected V2TIMGroupManager() {
    }

    /** Groups the logged-in user belongs to. */
    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        ImServiceStandIn.call(callback, ImServiceStandIn::joinedGroups);
    }

    /** Simplified: profiles of the given groups (error 10010 if one does not exist). */
    public void getGroupsInfo(final List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        ImServiceStandIn.call(callback, s -> s.groupsInfo(groupIDList));
    }

    /**
     * One page (100) of members; filter: only V2TIM_GROUP_MEMBER_FILTER_ALL; nextSeq 0 = first page.
     * Errors: 10010 group not found, 10015 caller not a member.
     */
    public void getGroupMemberList(final String groupID, final int filter, final long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        ImServiceStandIn.call(callback, s -> s.memberList(groupID, nextSeq));
    }

    /** The listed members of a group (ids that are not members are left out). */
    public void getGroupMembersInfo(final String groupID, final List<String> memberList,
                                    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        ImServiceStandIn.call(callback, s -> s.membersInfo(groupID, memberList));
    }
}
