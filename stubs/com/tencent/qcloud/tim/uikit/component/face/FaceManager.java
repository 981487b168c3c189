// 替身 (stand-in): TUIKit's emoji text helper; no emoji images, just sets the text.
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.TextView;

public class FaceManager {
    public static void handlerEmojiText(TextView textView, String content, boolean typing) {
        if (textView != null) textView.setText(content == null ? "" : content);
    }
}
