/*
 * Assigns ExcelActivity's commit_btn and base_info fields from views found under a root view,
 * which defaults to the window's decor view. unbind nulls both fields and throws if it is called
 * again after the first time.
 */
package com.selberio.user.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selberio.user.R;

public class ExcelActivity_ViewBinding implements Unbinder {
  private ExcelActivity target;

  public ExcelActivity_ViewBinding(ExcelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExcelActivity_ViewBinding(ExcelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or of the wrong type, so the layout must
    // contain both views.
    target.commit_btn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commit_btn'", TextView.class);
    target.base_info = Utils.findRequiredViewAsType(source, R.id.base_info, "field 'base_info'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExcelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit_btn = null;
    target.base_info = null;
  }
}
