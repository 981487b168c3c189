/*
 * Binds the dialog_notification layout: a FrameLayout root holding a LinearLayout content and
 * TextViews message, negative, positive and title. inflate creates the tree from
 * R.layout.dialog_notification and passes the root to bind. bind checks the five children in a
 * fixed order and returns a binding only when every one is present. If any is missing, bind throws
 * NullPointerException with that view's resource name.
 */
package com.selberio.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.selberio.user.R;

public final class DialogNotificationBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the view passed to bind, cast to FrameLayout, so a different root
     * type fails in bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView negative;

    @NonNull
    public final TextView positive;

    @NonNull
    public final TextView title;

    private DialogNotificationBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout content, @NonNull TextView message, @NonNull TextView negative,
            @NonNull TextView positive, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.message = message;
        this.negative = negative;
        this.positive = positive;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout_ attributes produce no
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNotificationBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its ID.
        int id;
        // Order is content, message, negative, positive, title. The first null ends the search
        // with id holding that view's ID. For example, if positive is missing, title is never
        // looked up and the message names positive.
        missingId: {
            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.negative;
            TextView negative = rootView.findViewById(id);
            if (negative == null) {
                break missingId;
            }

            id = R.id.positive;
            TextView positive = rootView.findViewById(id);
            if (positive == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new DialogNotificationBinding((FrameLayout) rootView, content, message, negative,
                positive, title);
        }
        // getResourceName maps the failing ID to its package:type/entry name, and it throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
