/*
 * Shows a full-width bottom sheet offering take photo, pick image or cancel. The listener comes
 * from the constructor or setOnClickBottomListener. A choice dismisses the sheet and then reports
 * position 0 for take photo or 1 for pick image to onItemClick. Cancel only dismisses. onCreate
 * sets the window's gravity, animation and size, then binds the views and click handlers.
 */
package com.selberio.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aries.library.fast.R;

/**
 * 选择图片源
 */
public class SelectImageTypeDialog extends Dialog {

    private Context context;
    private TextView dsitb_tv_take_photo, dsitb_tv_select_image, dsitb_tv_cancel;
    public OnClickBottomListener onClickBottomListener;

    public SelectImageTypeDialog(Context context, OnClickBottomListener onClickBottomListener) {
        super(context, R.style.BottomDialogTheme);
        this.context = context;
        this.onClickBottomListener = onClickBottomListener;
    }

    private void initEvent() {
        dsitb_tv_take_photo.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                // Dismissal happens before the callback, so the callback runs with the sheet
                // already closed. With a null listener neither step happens, and the sheet stays
                // open.
                dismiss();
                onClickBottomListener.onItemClick(SelectImageTypeDialog.this, 0);
            }
        });
        dsitb_tv_select_image.setOnClickListener(view -> {
            if (onClickBottomListener != null) {
                dismiss();
                onClickBottomListener.onItemClick(SelectImageTypeDialog.this, 1);
            }
        });
        dsitb_tv_cancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initView() {
        dsitb_tv_take_photo = (TextView) findViewById(R.id.dsitb_tv_take_photo);
        dsitb_tv_select_image = (TextView) findViewById(R.id.dsitb_tv_select_image);
        dsitb_tv_cancel = (TextView) findViewById(R.id.dsitb_tv_cancel);
    }

    private void refreshView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_image_type_bottom);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // MATCH_PARENT width combined with bottom gravity stretches the sheet across the screen's
        // bottom edge, while WRAP_CONTENT keeps it only as tall as its three items.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Outside touches are ignored. Only the cancel item, a choice or the back key closes the
        // sheet.
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }


    public SelectImageTypeDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The position is 0 for the take-photo item and 1 for the select-image item. Cancel never
     * reaches this method.
     */
    public interface OnClickBottomListener {
        void onItemClick(SelectImageTypeDialog dialog, int position);
    }
}
