/*
 * Binds the dialog_agree_tip layout, whose root must be a FrameLayout holding six TextViews and
 * one LinearLayout. inflate builds the tree and passes the root to bind. bind looks up the seven
 * children in a fixed order and creates the binding only when every one is found. Any missing
 * child ends the lookup and raises a NullPointerException that names the ID, so callers can rely
 * on every public field being non-null.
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

public final class DialogAgreeTipBinding implements ViewBinding {
    /**
     * Root returned by getRoot. The cast in bind requires the layout's top view to be a
     * FrameLayout, and any other type fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView clickArticle;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView datTvEvent2;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView negtive;

    @NonNull
    public final TextView positive;

    @NonNull
    public final TextView title;

    /**
     * Private, and called only from bind after all seven lookups have passed.
     */
    private DialogAgreeTipBinding(@NonNull FrameLayout rootView, @NonNull TextView clickArticle,
            @NonNull LinearLayout content, @NonNull TextView datTvEvent2,
            @NonNull TextView message, @NonNull TextView negtive, @NonNull TextView positive,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.clickArticle = clickArticle;
        this.content = content;
        this.datTvEvent2 = datTvEvent2;
        this.message = message;
        this.negtive = negtive;
        this.positive = positive;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreeTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreeTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the inflater can build the root's layout params, while false
        // defers attaching to the addView below. That addView runs only when attachToParent is
        // true, which therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_agree_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreeTipBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its ID.
        int id;
        // Lookups run in declaration order: click_article, content, dat_tv_event_2, message,
        // negtive, positive, title. For example, if both content and title are absent, break
        // happens at content, so the message names content and title is never checked.
        missingId: {
            id = R.id.click_article;
            TextView clickArticle = rootView.findViewById(id);
            if (clickArticle == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.dat_tv_event_2;
            TextView datTvEvent2 = rootView.findViewById(id);
            if (datTvEvent2 == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.negtive;
            TextView negtive = rootView.findViewById(id);
            if (negtive == null) {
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

            return new DialogAgreeTipBinding((FrameLayout) rootView, clickArticle, content,
                datTvEvent2, message, negtive, positive, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
