/*
 * Binds the adapter_photo_upload_item layout, which must have a LinearLayout root holding an
 * ImageView with ID file_image. inflate creates the tree and hands it to bind. bind either returns
 * the binding or throws an exception that names the missing view.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class AdapterPhotoUploadItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView fileImage;

    private AdapterPhotoUploadItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView fileImage) {
        this.rootView = rootView;
        this.fileImage = fileImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterPhotoUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterPhotoUploadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params. Attaching is left to the explicit
        // addView that follows, which runs only when attachToParent is true and then requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.adapter_photo_upload_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterPhotoUploadItemBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.file_image;
            ImageView fileImage = rootView.findViewById(id);
            if (fileImage == null) {
                break missingId;
            }

            return new AdapterPhotoUploadItemBinding((LinearLayout) rootView, fileImage);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and it throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
