/*
 * Binds the progress dialog layout to typed view references: inflate builds the view tree and
 * passes it to bind, which finds the progress bar by id and wraps it with the root. A missing
 * progress bar raises a NullPointerException naming the absent id.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar idProgress;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar idProgress) {
    this.rootView = rootView;
    this.idProgress = idProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps the inflated layout as the returned
    // root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // Breaking out of this block skips the return, leaving id set to the failed lookup.
    missingId: {
      id = R.id.id_progress;
      ProgressBar idProgress = rootView.findViewById(id);
      if (idProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new DialogProgressBinding((LinearLayout) rootView, idProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
