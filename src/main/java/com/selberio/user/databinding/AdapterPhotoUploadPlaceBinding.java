/*
 * Binds the adapter_photo_upload_place layout: a LinearLayout root with an ImageView file_image
 * and a TextView file_show_name. inflate builds the tree, and bind resolves both children in that
 * order. bind returns a binding only when both children resolve, and otherwise throws
 * NullPointerException naming the first ID it could not find.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class AdapterPhotoUploadPlaceBinding implements ViewBinding {
    /**
     * Exposed through getRoot. bind casts the given view to LinearLayout, so this field always
     * holds the view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView fileImage;

    @NonNull
    public final TextView fileShowName;

    private AdapterPhotoUploadPlaceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView fileImage, @NonNull TextView fileShowName) {
        this.rootView = rootView;
        this.fileImage = fileImage;
        this.fileShowName = fileShowName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterPhotoUploadPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterPhotoUploadPlaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_photo_upload_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterPhotoUploadPlaceBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its ID.
        int id;
        // findViewById searches the root and all of its descendants. If file_image is missing, the
        // search stops at once and file_show_name is never looked up, so only the first missing ID
        // appears in the message.
        missingId: {
            id = R.id.file_image;
            ImageView fileImage = rootView.findViewById(id);
            if (fileImage == null) {
                break missingId;
            }

            id = R.id.file_show_name;
            TextView fileShowName = rootView.findViewById(id);
            if (fileShowName == null) {
                break missingId;
            }

            // Reached only after both lookups succeed, so every field of the returned binding is
            // non-null.
            return new AdapterPhotoUploadPlaceBinding((LinearLayout) rootView, fileImage,
                fileShowName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
