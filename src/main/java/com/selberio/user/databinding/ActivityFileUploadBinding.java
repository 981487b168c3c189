/*
 * Wraps the activity_file_upload layout, giving final access to a RecyclerView and a view typed as
 * View under a LinearLayout root. bind looks both up by ID and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class ActivityFileUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFolderUpload;

  @NonNull
  public final View title;

  private ActivityFileUploadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFolderUpload, @NonNull View title) {
    this.rootView = rootView;
    this.rvFolderUpload = rvFolderUpload;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only, then attaches through addView when
    // requested. Requesting attachment with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileUploadBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the ID whose lookup returned null. Falling off the
    // end is impossible because the block ends in return.
    missingId: {
      id = R.id.rv_folder_upload;
      RecyclerView rvFolderUpload = rootView.findViewById(id);
      if (rvFolderUpload == null) {
        break missingId;
      }

      // Accepts any view type under R.id.title, since the variable is declared as View.
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFileUploadBinding((LinearLayout) rootView, rvFolderUpload, title);
    }
    // If rv_folder_upload is missing, the title lookup never runs and the message ends with
    // id/rv_folder_upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
