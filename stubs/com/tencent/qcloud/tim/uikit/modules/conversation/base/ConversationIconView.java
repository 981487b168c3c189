// 替身 (stand-in): conversation avatar; one image or a grid (up to 9) of URL Strings / drawable ids, with rounded corners.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.utils.glide.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class ConversationIconView extends FrameLayout {
    private final LinearLayout grid;
    private int radius;
    private final List<Object> iconUrls = new ArrayList<>();

    public ConversationIconView(Context context) {
        this(context, null);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setBackgroundColor(0xFFEEEEEE);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        setIconUrls(null);
    }

    /** Corner radius in px. */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidateOutline();
    }

    /** Elements: String URL/path or Integer drawable id; more than 9 are ignored. */
    public void setIconUrls(List<Object> urls) {
        iconUrls.clear();
        if (urls != null) {
            for (Object o : urls) {
                if (iconUrls.size() < 9) iconUrls.add(o);
            }
        }
        grid.removeAllViews();
        int n = Math.max(1, iconUrls.size());
        int cols = n == 1 ? 1 : n <= 4 ? 2 : 3;
        int rows = (n + cols - 1) / cols;
        int index = 0;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < cols; c++) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (index < n) GlideEngine.loadImage(iv, iconUrls.isEmpty() ? null : iconUrls.get(index));
                index++;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                lp.setMargins(1, 1, 1, 1);
                row.addView(iv, lp);
            }
            grid.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

}
