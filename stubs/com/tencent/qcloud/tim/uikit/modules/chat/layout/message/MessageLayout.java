// 替身 (stand-in): TUIKit's chat message list (RecyclerView, rows built in code), written from the app's calls.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.glide.GlideEngine;
import com.tencent.qcloud.tim.uikit.views.CustomerImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter position 0 is a header row; message i is at adapter position i + 1. Positions handed to
 * the listeners are adapter positions (so {@code showItemPopMenu(position - 1, ..)} gets the list index).
 */
public class MessageLayout extends MessageLayoutUI {

    /** Row gestures: long press on a message, click on an avatar, click on a custom message. */
    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onCustomerMessageClick(View view, int position, MessageInfo messageInfo, String data);
    }

    /** Click on a file message: (message, position, file uuid, file name, local path). */
    public interface OnItemMessageClickListener {
        void onItemMessageClick(MessageInfo messageInfo, int position, String uuid, String fileName, String path);
    }

    /** Click on the quoted part of a reply message, by the quoted message's type. */
    public interface OnReferenceMessageClickListener {
        void onReferenceMessageTextClick(int position, MessageInfo originMessage, MessageInfo referenceMessage, String referenceViewDownloadPath);

        void onReferenceMessageImageClick(int position, MessageInfo originMessage, MessageInfo referenceMessage, String referenceViewDownloadPath);

        void onReferenceMessageFileClick(int position, MessageInfo originMessage, MessageInfo referenceMessage, String referenceViewDownloadPath);

        void onReferenceMessageAudioClick(int position, MessageInfo originMessage, MessageInfo referenceMessage, String referenceViewDownloadPath);

        void onReferenceMessageVideoClick(int position, MessageInfo originMessage, MessageInfo referenceMessage, String referenceViewDownloadPath, Uri videoSnapshotUri);
    }

    /** Actions of the pop menu (set by ChatLayout). */
    public interface OnPopActionClickListener {
        void onDeleteMessageClick(MessageInfo messageInfo);

        void onForwardMessageClick(MessageInfo messageInfo);

        void onReplyMessageClick(MessageInfo messageInfo);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemMessageClickListener onItemMessageClickListener;
    private OnReferenceMessageClickListener onReferenceMessageClickListener;
    private OnPopActionClickListener onPopActionClickListener;

    public MessageLayout(Context context) {
        super(context);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundColor(0xFFF2F3F5);
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }

    // ---- listeners ----
    public void setOnItemClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemMessageClickListener(OnItemMessageClickListener listener) {
        this.onItemMessageClickListener = listener;
    }

    public void setOnReferenceMessageClickListener(OnReferenceMessageClickListener listener) {
        this.onReferenceMessageClickListener = listener;
    }

    public void setOnPopActionClickListener(OnPopActionClickListener listener) {
        this.onPopActionClickListener = listener;
    }

    // ---- data ----
    public void setDataSource(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public List<MessageInfo> getMessages() {
        return messages;
    }

    public void addMessage(MessageInfo info) {
        messages.add(info);
        adapter.notifyItemInserted(messages.size());
    }

    public void updateMessage(MessageInfo info) {
        int i = messages.indexOf(info);
        if (i >= 0) adapter.notifyItemChanged(i + 1);
    }

    public void removeMessage(MessageInfo info) {
        int i = messages.indexOf(info);
        if (i >= 0) {
            messages.remove(i);
            adapter.notifyItemRemoved(i + 1);
        }
    }

    public void scrollToEnd() {
        if (adapter.getItemCount() > 0) scrollToPosition(adapter.getItemCount() - 1);
    }

    // ---- pop menu ----
    /** Shows copy / delete / forward / reply for the message (index is not needed), anchored at view. */
    public void showItemPopMenu(int index, final MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        Menu m = menu.getMenu();
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) m.add(0, 0, 0, "复制");
        m.add(0, 1, 0, "删除");
        // TUIKit's message menu also offers recalling one's own recently sent messages; this stub
        // has no recall entry, only copy, delete, forward and quote.
        if (messageInfo.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS) {
            m.add(0, 2, 0, "转发");
            m.add(0, 3, 0, "引用");
        }
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 0:
                    ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("message", messageInfo.getSummary()));
                    ToastUtil.toastShortMessage("已复制");
                    break;
                case 1:
                    onPopActionClickListener.onDeleteMessageClick(messageInfo);
                    break;
                case 2:
                    onPopActionClickListener.onForwardMessageClick(messageInfo);
                    break;
                default:
                    onPopActionClickListener.onReplyMessageClick(messageInfo);
            }
            return true;
        });
        menu.show();
    }

    // ---- content clicks ----
    private void onContentClick(int position, MessageInfo info) {
        switch (info.getMsgType()) {
            case MessageInfo.MSG_TYPE_FILE: {
                V2TIMFileElem e = info.getTimMessage().getFileElem();
                onItemMessageClickListener.onItemMessageClick(info, position, e.getUUID(), e.getFileName(), info.getDataPath());
                break;
            }
            case MessageInfo.MSG_TYPE_IMAGE:
                openImage(info);
                break;
            case MessageInfo.MSG_TYPE_VIDEO:
                openVideo(info);
                break;
            // Audio and other message types do nothing when tapped here, whereas TUIKit plays a
            // voice message when its bubble is tapped.
            default:
                break;
        }
    }

    private void openImage(MessageInfo info) {
        V2TIMImageElem e = info.getTimMessage().getImageElem();
        for (V2TIMImageElem.V2TIMImage image : e.getImageList()) {
            if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) PhotoViewActivity.mCurrentOriginalImage = image;
        }
        Intent intent = new Intent(getContext(), PhotoViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_preview_path", info.getDataPath());
        intent.putExtra("is_origin_image", true);
        getContext().startActivity(intent);
    }

    private void openVideo(final MessageInfo info) {
        final Runnable start = () -> {
            Intent intent = new Intent(getContext(), VideoViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("camera_image_path", info.getDataPath());
            intent.putExtra("camera_video_path", info.getDataUri());
            getContext().startActivity(intent);
        };
        if (new File(info.getDataPath()).exists()) {
            start.run();
            return;
        }
        V2TIMVideoElem e = info.getTimMessage().getVideoElem();
        e.downloadVideo(info.getDataPath(), new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("视频下载失败：" + desc);
            }

            @Override
            public void onSuccess() {
                start.run();
            }
        });
    }

    private void onReferenceClick(int position, MessageInfo origin) {
        MessageInfo ref = origin.getReferenceMessage();
        if (ref == null) return;
        switch (ref.getMsgType()) {
            case MessageInfo.MSG_TYPE_TEXT:
                onReferenceMessageClickListener.onReferenceMessageTextClick(position, origin, ref, ref.getSummary());
                break;
            case MessageInfo.MSG_TYPE_IMAGE:
                onReferenceMessageClickListener.onReferenceMessageImageClick(position, origin, ref, ref.getDataPath());
                break;
            case MessageInfo.MSG_TYPE_FILE:
                onReferenceMessageClickListener.onReferenceMessageFileClick(position, origin, ref, ref.getDataPath());
                break;
            case MessageInfo.MSG_TYPE_VIDEO:
                onReferenceMessageClickListener.onReferenceMessageVideoClick(position, origin, ref, ref.getDataPath(), ref.getDataUri());
                break;
            default:
                break;
        }
    }

    // ---- rows ----
    class MessageAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return messages.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is only an empty 8 dp spacer here and never shows anything, whereas in
            // TUIKit this header row holds the loading indicator shown while older history is
            // being fetched.
            return position == 0 ? 0 : 1; // 0: the header row
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                    viewType == 0 ? ScreenUtil.getPxByDp(8) : LayoutParams.WRAP_CONTENT));
            return new ViewHolder(box) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FrameLayout box = (FrameLayout) holder.itemView;
            box.removeAllViews();
            if (position > 0) box.addView(buildRow(holder, messages.get(position - 1)));
        }
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    private View buildRow(final ViewHolder holder, final MessageInfo info) {
        Context c = getContext();
        int dp4 = ScreenUtil.getPxByDp(4);
        int dp8 = ScreenUtil.getPxByDp(8);
        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(dp8 + dp4, dp4, dp8 + dp4, dp4);

        TextView time = new TextView(c);
        time.setText(TIME.format(new Date(info.getMsgTime() * 1000)));
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        time.setTextColor(Color.GRAY);
        time.setGravity(Gravity.CENTER);
        row.addView(time, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout line = new LinearLayout(c);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
        row.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int avatarSize = ScreenUtil.getPxByDp(40);
        CustomerImageView avatar = new CustomerImageView(c);
        avatar.setType(CustomerImageView.TYPE_ROUND).setRoundRadius(ScreenUtil.getPxByDp(6));
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatar.setContentDescription("avatar:" + info.getFromUser());
        GlideEngine.loadImage(avatar, info.getFaceUrl());
        avatar.setOnClickListener(v -> onItemLongClickListener.onUserIconClick(v, holder.getAdapterPosition(), info));

        LinearLayout content = new LinearLayout(c);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
        content.setPadding(dp8, 0, dp8, 0);

        if (info.isGroup() && !info.isSelf()) {
            TextView name = new TextView(c);
            name.setText(info.getShowName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.GRAY);
            content.addView(name);
        }

        View bubble = buildBubble(info);
        bubble.setOnClickListener(v -> onContentClick(holder.getAdapterPosition(), info));
        bubble.setOnLongClickListener(v -> {
            onItemLongClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
            return true;
        });
        content.addView(bubble);

        if (info.getReferenceMsgId() != null) {
            TextView quote = new TextView(c);
            MessageInfo ref = info.getReferenceMessage();
            quote.setText(ref == null ? "引用的消息不存在" : ref.getShowName() + "：" + ref.getSummary());
            quote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            quote.setTextColor(0xFF666666);
            quote.setBackgroundColor(0xFFE4E6EA);
            quote.setPadding(dp8, dp4, dp8, dp4);
            quote.setMaxLines(2);
            quote.setOnClickListener(v -> onReferenceClick(holder.getAdapterPosition(), info));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp4;
            content.addView(quote, lp);
        }

        if (info.getStatus() != MessageInfo.MSG_STATUS_SEND_SUCCESS) {
            TextView status = new TextView(c);
            status.setText(info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? "发送失败" : "发送中…");
            status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            status.setTextColor(info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? Color.RED : Color.GRAY);
            content.addView(status);
        }

        LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(avatarSize, avatarSize);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        if (info.isSelf()) {
            line.addView(content, contentLp);
            line.addView(avatar, avatarLp);
        } else {
            line.addView(avatar, avatarLp);
            line.addView(content, contentLp);
        }
        return row;
    }

    private View buildBubble(MessageInfo info) {
        Context c = getContext();
        if (info.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
            ImageView image = new ImageView(c);
            int size = ScreenUtil.getPxByDp(120);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String local = info.getDataPath();
            if (new File(local).exists()) {
                GlideEngine.loadImage(image, local);
            } else {
                V2TIMImageElem e = info.getTimMessage().getImageElem();
                String url = null;
                for (V2TIMImageElem.V2TIMImage img : e.getImageList()) {
                    if (img.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) url = img.getUrl();
                }
                GlideEngine.loadImage(image, url);
            }
            image.setContentDescription(info.getSummary());
            return image;
        }
        // Every message that is not an image, including file, video and voice messages, becomes a
        // plain text bubble of its summary here, whereas TUIKit draws each of those types with its
        // own row layout.
        int dp8 = ScreenUtil.getPxByDp(8);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp8);
        bg.setColor(info.isSelf() ? 0xFFC5E1FF : Color.WHITE);
        TextView text = new TextView(c);
        text.setText(info.getSummary());
        text.setTextColor(Color.BLACK);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setPadding(dp8 + dp8 / 2, dp8, dp8 + dp8 / 2, dp8);
        text.setBackground(bg);
        text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }
}
