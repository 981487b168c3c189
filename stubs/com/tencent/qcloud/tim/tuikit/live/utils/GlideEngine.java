// 替身 (stand-in): TUIKit-live's Glide helper (placeholder + rounded corners), written from the app's calls.
package com.tencent.qcloud.tim.tuikit.live.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideEngine {
    /** Loads url into view; placeholder (drawable id) while loading or on error; corner radius in px. */
    public static void loadImage(ImageView imageView, String url, int placeholder, int radius) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }
}
