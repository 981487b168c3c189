// 替身 (stand-in): ImageView drawn as a circle (type 0) or with rounded corners (type 1), written from the app's calls.
package com.tencent.qcloud.tim.uikit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomerImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_CIRCLE;
    private int roundRadius = 10;
    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public CustomerImageView(Context context) {
        super(context);
    }

    public CustomerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomerImageView setType(int type) {
        this.type = type;
        invalidate();
        return this;
    }

    /** Corner radius in px for TYPE_ROUND. */
    public CustomerImageView setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            clip.reset();
            rect.set(0, 0, w, h);
            if (type == TYPE_CIRCLE) {
                clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            } else {
                clip.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
            }
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
