package com.selberio.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selberio.entity.common.ApplicationFile;
import com.selberio.entity.common.SpliceDataEntity;
import com.selberio.user.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 申请文件列表适配器
 * 每一行是一种文件类型：类型说明、文件数量、该类型下的文件（图片显示缩略图，其他文件显示文件名），
 * 最后一格为上传按钮。点击查看文件，长按删除文件。
 */
public class PhotoUploadAdapter extends BaseQuickAdapter<SpliceDataEntity, BaseViewHolder> {

    //每行显示的格子数
    private static final int COLUMN_COUNT = 4;
    //按图片显示的格式
    private static final String[] IMAGE_FORMATS = {"png", "jpg", "jpeg", "gif", "bmp", "webp"};

    private final Context mContext;
    private IPostDataListener mPostDataListener;

    public PhotoUploadAdapter(Context context) {
        super(R.layout.adapter_photo_upload);
        this.mContext = context;
    }

    public void setPostDataListener(IPostDataListener postDataListener) {
        this.mPostDataListener = postDataListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, SpliceDataEntity item) {
        List<ApplicationFile> files = new ArrayList<>();
        if (item.getApplicationFiles() != null) {
            for (ApplicationFile file : item.getApplicationFiles()) {
                if (file != null) files.add(file);
            }
        }
        int num = item.getApplicationFileNum() != null ? item.getApplicationFileNum() : files.size();
        holder.setText(R.id.file_item_name, item.getApplicationFileTypeDesc() == null ? "" : item.getApplicationFileTypeDesc());
        holder.setText(R.id.file_num, mContext.getString(R.string.photo_upload_file_num, num));

        //文件格子 + 最后一个上传格子，按每行 COLUMN_COUNT 个排列
        LinearLayout container = holder.getView(R.id.file_container_all);
        container.removeAllViews();
        container.setOrientation(LinearLayout.VERTICAL);
        final int fileType = item.getApplicationFileType() == null ? 0 : item.getApplicationFileType();
        LinearLayout row = null;
        for (int i = 0; i <= files.size(); i++) {
            if (i % COLUMN_COUNT == 0) {
                row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(COLUMN_COUNT);
                container.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            View cell;
            if (i < files.size()) {
                cell = createFileCell(row, files.get(i));
            } else {
                cell = LayoutInflater.from(mContext).inflate(R.layout.adapter_photo_upload_add, row, false);
                cell.setOnClickListener(v -> {
                    if (mPostDataListener != null) mPostDataListener.upLoadFile(fileType);
                });
            }
            //等分一行的宽度，保留布局中的高度和边距
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cell.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            row.addView(cell, params);
        }
    }

    /**
     * 单个文件格子：图片显示缩略图，其他文件显示文件名
     */
    private View createFileCell(LinearLayout parent, final ApplicationFile file) {
        final String url = getFileUrl(file);
        final String name = getFileName(file);
        View cell;
        if (isImage(file)) {
            cell = LayoutInflater.from(mContext).inflate(R.layout.adapter_photo_upload_item, parent, false);
            ImageView imageView = cell.findViewById(R.id.file_image);
            String thumb = TextUtils.isEmpty(file.getThumbnailPath()) ? url : file.getThumbnailPath();
            Glide.with(mContext)
                    .load(thumb)
                    .placeholder(R.drawable.shape_file_placeholder)
                    .error(R.drawable.shape_file_placeholder)
                    .into(imageView);
            cell.setOnClickListener(v -> {
                if (mPostDataListener != null) mPostDataListener.onImageClick(url);
            });
        } else {
            cell = LayoutInflater.from(mContext).inflate(R.layout.adapter_photo_upload_place, parent, false);
            TextView tvName = cell.findViewById(R.id.file_show_name);
            tvName.setText(name);
            cell.setOnClickListener(v -> {
                if (mPostDataListener != null) mPostDataListener.onOtherFileClick(url, name);
            });
        }
        //长按删除
        cell.setOnLongClickListener(v -> {
            if (mPostDataListener != null) mPostDataListener.onPostAgin(file.getId());
            return true;
        });
        return cell;
    }

    /**
     * 文件地址：优先完整地址 fullPath，其次 filePath
     */
    private static String getFileUrl(ApplicationFile file) {
        return TextUtils.isEmpty(file.getFullPath()) ? file.getFilePath() : file.getFullPath();
    }

    /**
     * 文件名：name，没有时取地址最后一段
     */
    private static String getFileName(ApplicationFile file) {
        if (!TextUtils.isEmpty(file.getName())) return file.getName();
        String url = getFileUrl(file);
        if (TextUtils.isEmpty(url)) return "";
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 是否图片：format（如 "png"、".png"、"image/png"）或文件名/地址的扩展名为常见图片格式
     */
    static boolean isImage(ApplicationFile file) {
        String format = file.getFormat();
        if (TextUtils.isEmpty(format)) {
            format = getExtension(file.getName());
        }
        if (TextUtils.isEmpty(format)) {
            format = getExtension(getFileUrl(file));
        }
        if (TextUtils.isEmpty(format)) return false;
        format = format.toLowerCase(Locale.ROOT);
        format = format.substring(Math.max(format.lastIndexOf('/'), format.lastIndexOf('.')) + 1);
        for (String image : IMAGE_FORMATS) {
            if (image.equals(format)) return true;
        }
        return false;
    }

    private static String getExtension(String name) {
        if (TextUtils.isEmpty(name)) return "";
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot > name.lastIndexOf('/') ? name.substring(dot + 1) : "";
    }

    public interface IPostDataListener {
        //点击图片
        void onImageClick(String url);

        //点击其他文件
        void onOtherFileClick(String url, String fileName);

        //长按文件（删除）
        void onPostAgin(Long fileId);

        //上传文件，id 为文件类型 applicationFileType
        void upLoadFile(int id);
    }
}
