/*
 * Binds the dialog_file_upload_bottom layout: a LinearLayout root holding TextViews tv_take_file,
 * tv_take_photo and tv_take_pic. inflate creates the tree and bind resolves the three children in
 * that order. bind builds the binding only when all three exist, and throws NullPointerException
 * naming the first absent ID otherwise.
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

import com.selberio.user.R;

public final class DialogFileUploadBottomBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the given view to LinearLayout, so the layout's top
     * view must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTakeFile;

    @NonNull
    public final TextView tvTakePhoto;

    @NonNull
    public final TextView tvTakePic;

    private DialogFileUploadBottomBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTakeFile, @NonNull TextView tvTakePhoto,
            @NonNull TextView tvTakePic) {
        this.rootView = rootView;
        this.tvTakeFile = tvTakeFile;
        this.tvTakePhoto = tvTakePhoto;
        this.tvTakePic = tvTakePic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFileUploadBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFileUploadBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching while still using parent for layout params. The
        // addView below then attaches only when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_file_upload_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFileUploadBottomBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its ID.
        int id;
        // The checks run tv_take_file, tv_take_photo, tv_take_pic. For example, if tv_take_photo
        // is missing, the search breaks there with id set to R.id.tv_take_photo, and tv_take_pic
        // is not looked up.
        missingId: {
            id = R.id.tv_take_file;
            TextView tvTakeFile = rootView.findViewById(id);
            if (tvTakeFile == null) {
                break missingId;
            }

            id = R.id.tv_take_photo;
            TextView tvTakePhoto = rootView.findViewById(id);
            if (tvTakePhoto == null) {
                break missingId;
            }

            id = R.id.tv_take_pic;
            TextView tvTakePic = rootView.findViewById(id);
            if (tvTakePic == null) {
                break missingId;
            }

            return new DialogFileUploadBottomBinding((LinearLayout) rootView, tvTakeFile,
                tvTakePhoto, tvTakePic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
