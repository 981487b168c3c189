/*
 * Shows one text, taken from the "text" extra, on a full-screen screen with no title bar. onCreate
 * sets the window features before inflating the layout and binds the TextView. getStyle then
 * renders the text with emoji handling and applies the chat font size from the shared Properties
 * instance.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;

public class MessageReferenceTextViewActivity extends Activity {
    private TextView artv_tv_root;
    public MessageLayoutUI.Properties properties;

    /**
     * Properties is fetched at construction, so it is ready before onCreate calls getStyle.
     */
    public MessageReferenceTextViewActivity() {
        properties = MessageLayoutUI.Properties.getInstance();
    }

    private void getStyle() {
        String text = getIntent().getStringExtra("text");
        // When the text is missing or empty, the TextView keeps whatever text its layout gives it.
        if (!TextUtils.isEmpty(text)) {
            FaceManager.handlerEmojiText(artv_tv_root, TextUtils.isEmpty(text) ? "" : text, false);
        }
        // A font size of zero counts as unset, so the layout's own text size stays.
        if (properties.getChatContextFontSize() != 0) {
            artv_tv_root.setTextSize(properties.getChatContextFontSize());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_reference_text_view);
        artv_tv_root = findViewById(R.id.artv_tv_root);
        getStyle();
    }
}
