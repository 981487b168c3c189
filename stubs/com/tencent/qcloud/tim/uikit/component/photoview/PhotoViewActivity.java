// 替身 (stand-in): full-screen image viewer; shows extra "image_preview_path", downloading mCurrentOriginalImage there if the file is missing.
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;

public class PhotoViewActivity extends Activity {
    /** The original image of the message being shown (set by the caller before starting). */
    public static V2TIMImageElem.V2TIMImage mCurrentOriginalImage;

    private ImageView imageView;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain ImageView with no pinch-zoom is used here, unlike TUIKit's viewer, which is
        // built on its PhotoView component.
        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        path = getIntent().getStringExtra("image_preview_path");
        if (TextUtils.isEmpty(path)) {
            ToastUtil.toastShortMessage("图片不存在");
            finish();
            return;
        }
        if (new File(path).exists()) {
            show();
        } else if (mCurrentOriginalImage != null) {
            mCurrentOriginalImage.downloadImage(path, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                }

                @Override
                public void onError(int code, String desc) {
                    ToastUtil.toastShortMessage("图片下载失败");
                }

                @Override
                public void onSuccess() {
                    show();
                }
            });
        } else {
            ToastUtil.toastShortMessage("图片不存在");
        }
    }

    private void show() {
        if (isFinishing()) return;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) imageView.setImageBitmap(bitmap);
    }
}
