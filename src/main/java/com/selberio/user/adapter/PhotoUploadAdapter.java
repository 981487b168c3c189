/*
 * Builds each list row for one file type by hand. A header shows the type description and file
 * count. Below it, cells are added into a vertical container four per row: one cell per file, then
 * a final upload cell. Image files show a thumbnail loaded with Glide, other files show their
 * name. Every click, long press and upload tap is forwarded to the listener given to
 * setPostDataListener.
 */
package com.selberio.user.adapter;

import android.content.Context;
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

import java.util.Arrays;
import java.util.List;

/**
 * 申请文件列表适配器
 * 每一行是一种文件类型：类型说明、文件数量、该类型下的文件（图片显示缩略图，其他文件显示文件名），
 * 最后一格为上传按钮。点击查看文件，长按删除文件。
 */
public class PhotoUploadAdapter extends BaseQuickAdapter<SpliceDataEntity, BaseViewHolder> {

    //每行显示的格子数
    private static final int COLUMN_COUNT = 4;
    //按图片显示的格式
    private static final List<String> IMAGE_FORMATS = Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "webp");

    private final Context mContext;
    /**
     * Called without a null check in every cell handler, so it must be set before any row can be
     * tapped.
     */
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
        List<ApplicationFile> files = item.getApplicationFiles();
        holder.setText(R.id.file_item_name, item.getApplicationFileTypeDesc());
        // The count shown comes from the entity's own file count, not from the size of the file
        // list.
        holder.setText(R.id.file_num, mContext.getString(R.string.photo_upload_file_num, item.getApplicationFileNum()));

        //文件格子 + 最后一个上传格子，按每行 COLUMN_COUNT 个排列
        LinearLayout container = holder.getView(R.id.file_container_all);
        // Rows are recycled, so the old cells are removed before the grid is rebuilt.
        container.removeAllViews();
        container.setOrientation(LinearLayout.VERTICAL);
        int fileType = item.getApplicationFileType();
        LinearLayout row = null;
        // Runs files.size() + 1 times; the extra pass creates the upload cell.
        for (int i = 0; i <= files.size(); i++) {
            // A new horizontal row starts every four cells. For example, 5 files make 6 cells:
            // indices 0–3 fill row one, and file 4 plus the upload cell fill row two. With no
            // files, a single row holds only the upload cell.
            if (i % COLUMN_COUNT == 0) {
                row = new LinearLayout(mContext);
                row.setWeightSum(COLUMN_COUNT);
                container.addView(row);
            }
            View cell;
            if (i < files.size()) {
                cell = createFileCell(row, files.get(i));
            } else {
                cell = LayoutInflater.from(mContext).inflate(R.layout.adapter_photo_upload_add, row, false);
                // Passes this row's file type, read before the loop, so the upload knows which
                // type it belongs to.
                cell.setOnClickListener(v -> mPostDataListener.upLoadFile(fileType));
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
    private View createFileCell(LinearLayout parent, ApplicationFile file) {
        String url = file.getFullPath();
        View cell;
        // The format is matched exactly against the lowercase list, so an upper-case value such as
        // PNG falls into the file-name branch.
        if (IMAGE_FORMATS.contains(file.getFormat())) {
            cell = LayoutInflater.from(mContext).inflate(R.layout.adapter_photo_upload_item, parent, false);
            // The cell shows the thumbnail path, while a click passes the full path; the
            // placeholder shape is shown while loading and on failure.
            Glide.with(mContext)
                    .load(file.getThumbnailPath())
                    .placeholder(R.drawable.shape_file_placeholder)
                    .error(R.drawable.shape_file_placeholder)
                    .into((ImageView) cell.findViewById(R.id.file_image));
            cell.setOnClickListener(v -> mPostDataListener.onImageClick(url));
        } else {
            cell = LayoutInflater.from(mContext).inflate(R.layout.adapter_photo_upload_place, parent, false);
            ((TextView) cell.findViewById(R.id.file_show_name)).setText(file.getName());
            cell.setOnClickListener(v -> mPostDataListener.onOtherFileClick(url, file.getName()));
        }
        //长按删除
        cell.setOnLongClickListener(v -> {
            mPostDataListener.onPostAgin(file.getId());
            return true;
        });
        return cell;
    }

    /**
     * Callbacks the hosting screen implements for cell actions.
     */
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
