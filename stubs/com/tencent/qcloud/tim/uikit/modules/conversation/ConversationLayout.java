// 替身 (stand-in): TUIKit's conversation screen (title bar + conversation list), refreshed when IM data changes.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.ImServiceStandIn;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ConversationListLayout conversationList;
    private boolean initialized;
    private final ImServiceStandIn.ChangeListener changeListener = this::refresh;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        titleBar.setTitle("会话");
        titleBar.getLeftView().setVisibility(GONE);
        titleBar.getRightView().setVisibility(GONE);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Loads the logged-in user's conversations and keeps them up to date. */
    public void initDefault() {
        initialized = true;
        ImServiceStandIn.get().addChangeListener(changeListener);
        refresh();
    }

    public void refresh() {
        conversationList.loadConversation();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (initialized) {
            ImServiceStandIn.get().addChangeListener(changeListener);
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ImServiceStandIn.get().removeChangeListener(changeListener);
        super.onDetachedFromWindow();
    }
}
