// 替身 (stand-in): replacement for FastLib's GlideManager, written from the app's calls.
package com.aries.library.fast.manager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideManager {

    private GlideManager() {
    }

    /** Loads {@code url} into {@code imageView}; {@code placeholderRes} is shown while loading and on error. */
    public static void loadImg(String url, ImageView imageView, int placeholderRes) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }
}
