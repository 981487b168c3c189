// 替身 (stand-in): TUIKit's conversation list (RecyclerView, rows built in code), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private final List<ConversationInfo> items = new ArrayList<>();
    private final ListAdapter adapter = new ListAdapter();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
        setBackgroundColor(Color.WHITE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /** Loads the logged-in user's conversations. */
    public void loadConversation() {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                setDataSource((List<ConversationInfo>) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                setDataSource(null);
            }
        });
    }

    public void setDataSource(List<ConversationInfo> list) {
        items.clear();
        if (list != null) items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    static class Holder extends ViewHolder {
        final ConversationIconView icon;
        final TextView title;
        final TextView message;
        final TextView time;

        Holder(View root, ConversationIconView icon, TextView title, TextView message, TextView time) {
            super(root);
            this.icon = icon;
            this.title = title;
            this.message = message;
            this.time = time;
        }
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    class ListAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            int dp12 = ScreenUtil.getPxByDp(12);
            LinearLayout row = new LinearLayout(c);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp12, dp12, dp12, dp12);
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            ConversationIconView icon = new ConversationIconView(c);
            icon.setRadius(ScreenUtil.getPxByDp(6));
            int size = ScreenUtil.getPxByDp(48);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));

            LinearLayout texts = new LinearLayout(c);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp12, 0, dp12, 0);
            TextView title = new TextView(c);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(Color.BLACK);
            title.setSingleLine(true);
            texts.addView(title);
            TextView message = new TextView(c);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            message.setTextColor(Color.GRAY);
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(message);
            row.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            TextView time = new TextView(c);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            time.setTextColor(Color.GRAY);
            row.addView(time);
            return new Holder(row, icon, title, message, time);
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, int position) {
            // No unread-count badge is drawn on the row here, while TUIKit's conversation rows
            // show each conversation's unread count.
            final ConversationInfo info = items.get(position);
            holder.title.setText(info.getTitle());
            if (!TextUtils.isEmpty(info.getDraft())) {
                holder.message.setText("[草稿] " + info.getDraft());
            } else if (info.getLastMessage() != null) {
                String text = info.getLastMessage().getSummary();
                if (info.isGroup() && !info.getLastMessage().isSelf()) text = info.getLastMessage().getShowName() + "：" + text;
                holder.message.setText(text);
            } else {
                holder.message.setText("");
            }
            holder.time.setText(info.getLastMessageTime() == 0 ? "" : TIME.format(new Date(info.getLastMessageTime() * 1000)));
            holder.icon.setIconUrls(info.getIconUrlList());
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            });
        }
    }
}
