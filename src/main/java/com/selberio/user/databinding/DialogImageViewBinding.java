/*
 * Binds the dialog_image_view layout: a FrameLayout root holding one ImageView with ID image_view.
 * Both inflate overloads end in bind, which returns the binding or throws NullPointerException
 * naming image_view if it cannot be found.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class DialogImageViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Private, so instances exist only after bind has found image_view.
     */
    private DialogImageViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but never attaches here. The addView below
        // attaches only on request and then needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImageViewBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            return new DialogImageViewBinding((FrameLayout) rootView, imageView);
        }
        // With one lookup, id can only be R.id.image_view at this point, and its resource name
        // forms the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
