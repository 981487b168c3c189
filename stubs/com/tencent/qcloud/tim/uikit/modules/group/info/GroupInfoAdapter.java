// 替身 (stand-in): grid adapter of a group's members (avatar + name), one cell per member, built in code.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.glide.GlideEngine;
import com.tencent.qcloud.tim.uikit.views.CustomerImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub gives one cell per member and nothing else, while TUIKit's own adapter also adds cells
 * for inviting and removing members and limits how many members it lists.
 */
public class GroupInfoAdapter extends BaseAdapter {
    private final List<GroupMemberInfo> members = new ArrayList<>();

    public void setDataSource(GroupInfo info) {
        members.clear();
        if (info != null && info.getMemberDetails() != null) members.addAll(info.getMemberDetails());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public GroupMemberInfo getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context c = parent.getContext();
        LinearLayout cell;
        CustomerImageView avatar;
        TextView name;
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
            cell = (LinearLayout) convertView;
            avatar = (CustomerImageView) cell.getChildAt(0);
            name = (TextView) cell.getChildAt(1);
        } else {
            int dp4 = ScreenUtil.getPxByDp(4);
            cell = new LinearLayout(c);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(dp4, dp4, dp4, dp4);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new CustomerImageView(c);
            avatar.setType(CustomerImageView.TYPE_ROUND).setRoundRadius(ScreenUtil.getPxByDp(6));
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = ScreenUtil.getPxByDp(50);
            cell.addView(avatar, new LinearLayout.LayoutParams(size, size));
            name = new TextView(c);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.DKGRAY);
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setGravity(Gravity.CENTER);
            cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        GroupMemberInfo m = members.get(position);
        GlideEngine.loadImage(avatar, m.getIconUrl());
        name.setText(m.getDisplayName());
        return cell;
    }
}
