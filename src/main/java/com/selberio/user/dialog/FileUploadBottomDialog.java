/*
 * Shows a bottom-anchored, full-width menu of three options, each mapped to one method of
 * OnClickBottomListener. onCreate, run on first show, inflates the layout, sizes the window and
 * binds the three views before attaching their click handlers. The dialog never dismisses itself
 * when an option is chosen; the listener decides, and a tap outside the content cancels it.
 */
package com.selberio.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selberio.user.R;

public class FileUploadBottomDialog extends Dialog {

    private TextView tv_take_photo;

    private TextView tv_take_file;
    private TextView tv_take_pic;

    private String title;
    private String message;
    private OnClickBottomListener onClickBottomListener;
    private String positive;
    private String negtive;
    private int imageResId = -1;
    private boolean isSingle = false;

    public FileUploadBottomDialog(Context context) {
        super(context, R.style.BottomDialogTheme);
    }

    private void initEvent() {
        // Each handler reads the listener field at click time, so the listener may be set before
        // or after showing; with none set, a tap does nothing.
        tv_take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onAblumClick();
                }
            }
        });
        tv_take_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onFileClick();
                }
            }
        });
        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onTakePhotoClick();
                }
            }
        });
    }

    private void initView() {
        tv_take_pic = (TextView) findViewById(R.id.tv_take_pic);
        tv_take_file = (TextView) findViewById(R.id.tv_take_file);
        tv_take_photo = (TextView) findViewById(R.id.tv_take_photo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_upload_bottom);
        setCanceledOnTouchOutside(true);
        // Gravity BOTTOM with a MATCH_PARENT width makes the window span the screen's width along
        // its bottom edge, with the height wrapping the layout.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        initEvent();
    }

    public FileUploadBottomDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * None of the callbacks receives the dialog, so a handler that wants it closed needs its own
     * reference to call dismiss.
     */
    public interface OnClickBottomListener {
        void onTakePhotoClick();

        void onFileClick();

        void onAblumClick();
    }
}
