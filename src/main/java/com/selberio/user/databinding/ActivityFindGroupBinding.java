/*
 * Binds the activity_find_group layout to a LinearLayout root, two TextViews and a
 * GridViewInScrollView. inflate builds the tree and bind resolves the three children by ID, one
 * after another. bind throws a NullPointerException with the resource name of the first missing
 * child, so a returned binding never holds a null field.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tim.uikit.component.GridViewInScrollView;
import com.selberio.user.R;

public final class ActivityFindGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afgTvReportComplaints;

  /**
   * Declared with the library's GridViewInScrollView type, so the view under R.id.group_members
   * must be of that type or a subclass.
   */
  @NonNull
  public final GridViewInScrollView groupMembers;

  @NonNull
  public final TextView safgTvMemberTotal;

  private ActivityFindGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afgTvReportComplaints, @NonNull GridViewInScrollView groupMembers,
      @NonNull TextView safgTvMemberTotal) {
    this.rootView = rootView;
    this.afgTvReportComplaints = afgTvReportComplaints;
    this.groupMembers = groupMembers;
    this.safgTvMemberTotal = safgTvMemberTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root itself. Attaching is then
    // done manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_find_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindGroupBinding bind(@NonNull View rootView) {
    int id;
    // The order here is afg_tv_report_complaints, group_members, safg_tv_member_total. A failure
    // at any step skips the rest and jumps to the throw with id set to that step's ID.
    missingId: {
      id = R.id.afg_tv_report_complaints;
      TextView afgTvReportComplaints = rootView.findViewById(id);
      if (afgTvReportComplaints == null) {
        break missingId;
      }

      id = R.id.group_members;
      GridViewInScrollView groupMembers = rootView.findViewById(id);
      if (groupMembers == null) {
        break missingId;
      }

      id = R.id.safg_tv_member_total;
      TextView safgTvMemberTotal = rootView.findViewById(id);
      if (safgTvMemberTotal == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. The cast requires rootView to be a
      // LinearLayout.
      return new ActivityFindGroupBinding((LinearLayout) rootView, afgTvReportComplaints,
          groupMembers, safgTvMemberTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
