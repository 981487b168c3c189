// 替身 (stand-in): base of the message list with the shared display properties.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MessageLayoutUI extends RecyclerView {

    public MessageLayoutUI(Context context) {
        super(context);
    }

    public MessageLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageLayoutUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Display properties of chat messages (shared by all message lists). */
    public static class Properties {
        private static final Properties INSTANCE = new Properties();

        public static Properties getInstance() {
            return INSTANCE;
        }

        /** Message text size in sp; 0 = default (nothing sets another). */
        public int getChatContextFontSize() {
            // Always 0 here; TUIKit returns the setChatContextFontSize value.
            return 0;
        }
    }
}
