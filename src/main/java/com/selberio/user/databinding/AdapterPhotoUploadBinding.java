/*
 * Gives typed access to the three named children of the adapter_photo_upload layout and to its
 * LinearLayout root. inflate creates the tree from R.layout.adapter_photo_upload and hands it to
 * bind. bind checks each child in field order and builds the binding only when all three are
 * present. If any child is absent, bind throws instead, so a caller never receives a partly filled
 * binding.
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

public final class AdapterPhotoUploadBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot. Its type comes from the cast in bind, so the layout's root
     * must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout fileContainerAll;

    @NonNull
    public final TextView fileItemName;

    @NonNull
    public final TextView fileNum;

    private AdapterPhotoUploadBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout fileContainerAll, @NonNull TextView fileItemName,
            @NonNull TextView fileNum) {
        this.rootView = rootView;
        this.fileContainerAll = fileContainerAll;
        this.fileItemName = fileItemName;
        this.fileNum = fileNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached, and the root's layout_ attributes have no
        // parent from which to build layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_photo_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterPhotoUploadBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its ID.
        int id;
        // Lookups run in the order the fields are declared, and break leaves the block with id
        // still holding the ID that failed. For example, if file_item_name and file_num are both
        // absent, the message names file_item_name because the search stops there.
        missingId: {
            id = R.id.file_container_all;
            LinearLayout fileContainerAll = rootView.findViewById(id);
            if (fileContainerAll == null) {
                break missingId;
            }

            id = R.id.file_item_name;
            TextView fileItemName = rootView.findViewById(id);
            if (fileItemName == null) {
                break missingId;
            }

            id = R.id.file_num;
            TextView fileNum = rootView.findViewById(id);
            if (fileNum == null) {
                break missingId;
            }

            return new AdapterPhotoUploadBinding((LinearLayout) rootView, fileContainerAll,
                fileItemName, fileNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
