/*
 * Binds EducationExperienceActivity's RecyclerView field and routes clicks on the add-education
 * row to the activity's onClick. The row is kept in a field so that unbind can detach the listener
 * and clear both references.
 */
package com.selberio.user.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class EducationExperienceActivity_ViewBinding implements Unbinder {
  private EducationExperienceActivity target;

  /**
   * Holds the add row so unbind can remove its listener, which would otherwise keep a reference to
   * the activity.
   */
  private View view7f090077;

  public EducationExperienceActivity_ViewBinding(EducationExperienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EducationExperienceActivity_ViewBinding(EducationExperienceActivity target, View source) {
    this.target = target;

    View view;
    target.aee_rv_education_list = Utils.findRequiredViewAsType(source, R.id.aee_rv_education_list, "field 'aee_rv_education_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.aee_ll_add_education_experience, "method 'onClick'");
    view7f090077 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before doClick forwards the
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EducationExperienceActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aee_rv_education_list = null;

    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}
