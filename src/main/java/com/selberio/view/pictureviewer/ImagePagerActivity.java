/*
 * Shows a full-screen pager of images described by a PictureConfig. startActivity copies the
 * config's fields into Intent extras, and onCreate reads them back into fields that ImageAdapter
 * uses to build one Glide-loaded ImageView per address. A page change refreshes the
 * "current/total" label. Tapping an image closes the screen. When downloading is enabled, a long
 * press offers a save item that hands the address to saveImage, which fetches the file through
 * Glide on a worker thread, copies it under the app's external files directory and reports the
 * result in a toast.
 */
package com.selberio.view.pictureviewer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.selberio.user.R;
import com.selberio.utils.FileChannelUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片查看器：左右滑动查看多张图片，可显示 "当前/总数"，可长按保存图片
 * 图片地址可以是网络地址、本地文件路径或 android.resource:// 地址
 */
public class ImagePagerActivity extends AppCompatActivity {

    /**
     * These keys tie startActivity to onCreate and saveImage; if a key changes on one side only,
     * the reader gets its default value or null.
     */
    private static final String KEY_LIST = "picture_list";
    private static final String KEY_POSITION = "picture_position";
    private static final String KEY_DOWNLOAD_PATH = "picture_download_path";
    private static final String KEY_SHOW_NUMBER = "picture_show_number";
    private static final String KEY_NEED_DOWNLOAD = "picture_need_download";
    private static final String KEY_PLACE_HOLDER = "picture_place_holder";

    private ArrayList<String> mList;
    private boolean mNeedDownload;
    private int mPlaceHolder;
    private TextView mTvNumber;

    public static void startActivity(Context context, PictureConfig config) {
        context.startActivity(new Intent(context, ImagePagerActivity.class)
                .putStringArrayListExtra(KEY_LIST, config.listData)
                .putExtra(KEY_POSITION, config.position)
                .putExtra(KEY_DOWNLOAD_PATH, config.downloadPath)
                .putExtra(KEY_SHOW_NUMBER, config.isShowNumber)
                .putExtra(KEY_NEED_DOWNLOAD, config.needDownload)
                .putExtra(KEY_PLACE_HOLDER, config.placeHolder));
    }

    /**
     * 把 mipmap/drawable 资源转为 android.resource:// 地址，可作为图片地址传给查看器
     */
    public static String getMipmapToUri(Context context, int resId) {
        Resources resources = context.getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + resources.getResourcePackageName(resId) + "/"
                + resources.getResourceTypeName(resId) + "/"
                + resources.getResourceEntryName(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        Intent intent = getIntent();
        mList = intent.getStringArrayListExtra(KEY_LIST);
        mNeedDownload = intent.getBooleanExtra(KEY_NEED_DOWNLOAD, false);
        // Zero when absent; the same value serves as both the placeholder and the error image on
        // every page.
        mPlaceHolder = intent.getIntExtra(KEY_PLACE_HOLDER, 0);
        int position = intent.getIntExtra(KEY_POSITION, 0);

        ViewPager viewPager = findViewById(R.id.image_pager_view_pager);
        mTvNumber = findViewById(R.id.image_pager_number);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNumber(position);
            }
        });
        // No smooth scroll, so the pager opens directly on the requested page.
        viewPager.setCurrentItem(position, false);
        mTvNumber.setVisibility(intent.getBooleanExtra(KEY_SHOW_NUMBER, false) ? View.VISIBLE : View.GONE);
        // Called directly because setCurrentItem(0) on a fresh pager does not change the page and
        // so fires no onPageSelected; without this the label would never be set for the first
        // page.
        updateNumber(position);
    }

    /**
     * 更新数字标识 "当前/总数"
     */
    private void updateNumber(int position) {
        // The position is zero-based, so the second of five images formats the string with 2 and
        // 5.
        mTvNumber.setText(getString(R.string.picture_viewer_number, position + 1, mList.size()));
    }

    /**
     * 长按弹出保存选项
     */
    private void showSaveDialog(String url) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.picture_viewer_save)}, (dialog, which) -> saveImage(url))
                .show();
    }

    /**
     * 保存图片到 应用外部文件目录/下载目录/ 下（后台线程）
     */
    private void saveImage(String url) {
        Context appContext = getApplicationContext();
        //没有设置下载目录时直接保存在应用外部文件目录下
        String downloadPath = getIntent().getStringExtra(KEY_DOWNLOAD_PATH);
        // For a downloadPath of "photos", the target is the photos subfolder of the app's external
        // files directory.
        String dir = (downloadPath == null ? getExternalFilesDir(null) : new File(getExternalFilesDir(null), downloadPath)).getPath();
        //保存的文件名：地址最后一段，没有扩展名时补 .jpg
        String name = Uri.parse(url).getLastPathSegment();
        // An address ending in /img/abc saves as abc.jpg, while one ending in /img/abc.png keeps
        // the name abc.png.
        String saveName = name.contains(".") ? name : name + ".jpg";
        // FutureTarget.get() blocks until Glide has the file, so the download and the copy run on
        // a new thread instead of the main thread.
        new Thread(() -> {
            boolean saved;
            try {
                //通过 Glide 下载（有缓存时直接取缓存文件）
                FutureTarget<File> target = Glide.with(appContext).asFile().load(url).submit();
                // When nothing throws, copyFile's boolean result alone decides which toast
                // appears.
                saved = FileChannelUtil.copyFile(target.get(), dir, saveName);
                // Releases the Glide request once the file has been copied.
                Glide.with(appContext).clear(target);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in loading or copying, including a failed or interrupted get(), ends
                // in the failure toast.
                saved = false;
            }
            String message = saved ? getString(R.string.picture_viewer_save_success, new File(dir, saveName).getPath())
                    : getString(R.string.picture_viewer_save_fail);
            // Toasts must be shown from the main thread, hence the hop back through runOnUiThread.
            runOnUiThread(() -> Toast.makeText(appContext, message, Toast.LENGTH_LONG).show());
        }).start();
    }

    /**
     * 图片页适配器，点击关闭
     */
    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, which is why instantiateItem returns the
            // view and destroyItem removes that same object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = mList.get(position);
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setOnClickListener(v -> finish());
            // Without needDownload a long press does nothing, so no save path is offered.
            if (mNeedDownload) {
                imageView.setOnLongClickListener(v -> {
                    showSaveDialog(url);
                    return true;
                });
            }
            // The load is tied to this activity, so Glide's request follows the activity's
            // lifecycle.
            Glide.with(ImagePagerActivity.this).load(url).placeholder(mPlaceHolder).error(mPlaceHolder).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
