/*
 * Displays one image, given by path at construction, in a window sized to the whole display, and
 * closes when the image is tapped. Each show call resizes the window, starts an asynchronous Glide
 * load of the path and attaches the tap-to-dismiss handler.
 */
package com.selberio.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selberio.user.R;

public class ImageViewDialog extends Dialog {

    private Context mContext;
    private String mImagePath;

    public ImageViewDialog(Context context, String path) {
        super(context, R.style.full_screen_dialog);
        this.mContext = context;
        this.mImagePath = path;
    }

    private void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_view);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void show() {
        super.show();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // Copies the default display's pixel height and width into the window's layout params, so
        // the dialog fills the screen regardless of the theme's size.
        p.height = d.getHeight();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        ImageView imageView = (ImageView) findViewById(R.id.image_view);
        Glide.with(mContext).load(mImagePath).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
