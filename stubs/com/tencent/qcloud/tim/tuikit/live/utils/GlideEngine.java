// 替身 (stand-in): TUIKit-live's Glide helper (placeholder + rounded corners), written from the app's calls.
package com.tencent.qcloud.tim.tuikit.live.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

public class GlideEngine {
    /** Loads url into view; placeholder (drawable id) while loading or on error; radius in px (0 = square). */
    public static void loadImage(ImageView imageView, String url, int placeholder, int radius) {
        if (imageView == null) return;
        try {
            RequestBuilder<Drawable> request = Glide.with(imageView).load(url);
            if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder);
            if (radius > 0) request = request.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
            request.into(imageView);
        } catch (IllegalArgumentException e) {
            if (placeholder != 0) imageView.setImageResource(placeholder);
        }
    }
}
