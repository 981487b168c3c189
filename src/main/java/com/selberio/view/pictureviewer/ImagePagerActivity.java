package com.selberio.view.pictureviewer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.bumptech.glide.RequestBuilder;
import com.selberio.user.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 图片查看器：左右滑动查看多张图片，可显示 "当前/总数"，可长按保存图片
 * 图片地址可以是网络地址、本地文件路径或 android.resource:// 地址
 */
public class ImagePagerActivity extends AppCompatActivity {

    private static final String KEY_LIST = "picture_list";
    private static final String KEY_POSITION = "picture_position";
    private static final String KEY_DOWNLOAD_PATH = "picture_download_path";
    private static final String KEY_SHOW_NUMBER = "picture_show_number";
    private static final String KEY_NEED_DOWNLOAD = "picture_need_download";
    private static final String KEY_PLACE_HOLDER = "picture_place_holder";
    //未设置保存目录时使用的默认目录
    private static final String DEFAULT_DOWNLOAD_PATH = "pictureviewer";

    private ArrayList<String> mList;
    private String mDownloadPath;
    private boolean mShowNumber;
    private boolean mNeedDownload;
    private int mPlaceHolder;

    private ViewPager mViewPager;
    private TextView mTvNumber;

    /**
     * 打开图片查看器
     */
    public static void startActivity(Context context, PictureConfig config) {
        if (context == null || config == null) return;
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(KEY_LIST, config.getListData());
        intent.putExtra(KEY_POSITION, config.getPosition());
        intent.putExtra(KEY_DOWNLOAD_PATH, config.getDownloadPath());
        intent.putExtra(KEY_SHOW_NUMBER, config.isShowNumber());
        intent.putExtra(KEY_NEED_DOWNLOAD, config.isNeedDownload());
        intent.putExtra(KEY_PLACE_HOLDER, config.getPlaceHolder());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 把 mipmap/drawable 资源转为 android.resource:// 地址，可作为图片地址传给查看器
     */
    public static String getMipmapToUri(Context context, int resId) {
        Resources resources = context.getResources();
        try {
            return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + resources.getResourcePackageName(resId) + "/"
                    + resources.getResourceTypeName(resId) + "/"
                    + resources.getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            //资源名称查不到时使用资源 id 形式
            return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        Intent intent = getIntent();
        mList = intent.getStringArrayListExtra(KEY_LIST);
        if (mList == null || mList.isEmpty()) {
            finish();
            return;
        }
        mDownloadPath = intent.getStringExtra(KEY_DOWNLOAD_PATH);
        mShowNumber = intent.getBooleanExtra(KEY_SHOW_NUMBER, false);
        mNeedDownload = intent.getBooleanExtra(KEY_NEED_DOWNLOAD, false);
        mPlaceHolder = intent.getIntExtra(KEY_PLACE_HOLDER, 0);
        int position = intent.getIntExtra(KEY_POSITION, 0);
        if (position < 0 || position >= mList.size()) {
            position = 0;
        }

        mViewPager = findViewById(R.id.image_pager_view_pager);
        mTvNumber = findViewById(R.id.image_pager_number);
        mViewPager.setAdapter(new ImageAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNumber(position);
            }
        });
        mViewPager.setCurrentItem(position, false);
        mTvNumber.setVisibility(mShowNumber ? View.VISIBLE : View.GONE);
        updateNumber(position);
    }

    /**
     * 更新数字标识 "当前/总数"
     */
    private void updateNumber(int position) {
        if (mShowNumber) {
            mTvNumber.setText(getString(R.string.picture_viewer_number, position + 1, mList.size()));
        }
    }

    /**
     * 长按弹出保存选项
     */
    private void showSaveDialog(final String url) {
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.picture_viewer_save)}, (dialog, which) -> {
                    dialog.dismiss();
                    saveImage(url);
                })
                .show();
    }

    /**
     * 保存图片到 应用外部文件目录/下载目录/ 下（后台线程）
     */
    private void saveImage(final String url) {
        final Context appContext = getApplicationContext();
        File root = getExternalFilesDir(null);
        if (root == null) {
            root = getFilesDir();
        }
        final File dir = new File(root, TextUtils.isEmpty(mDownloadPath) ? DEFAULT_DOWNLOAD_PATH : mDownloadPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File saved = null;
                try {
                    File source;
                    File local = new File(url);
                    if (local.isFile()) {
                        source = local;
                    } else {
                        //通过 Glide 下载（有缓存时直接取缓存文件）
                        source = Glide.with(appContext).asFile().load(url).submit().get();
                    }
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File target = new File(dir, getSaveName(url));
                    copyFile(source, target);
                    saved = target;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final File result = saved;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            Toast.makeText(appContext, getString(R.string.picture_viewer_save_success,
                                    result.getAbsolutePath()), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(appContext, R.string.picture_viewer_save_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 保存的文件名：取地址最后一段（去掉参数），没有扩展名时补 .jpg
     */
    static String getSaveName(String url) {
        String name = null;
        Uri uri = Uri.parse(url);
        if (uri.getScheme() != null) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = url.substring(url.lastIndexOf('/') + 1);
            int query = name.indexOf('?');
            if (query >= 0) {
                name = name.substring(0, query);
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = "image_" + System.currentTimeMillis();
        }
        if (name.lastIndexOf('.') <= 0) {
            name = name + ".jpg";
        }
        return name;
    }

    private static void copyFile(File source, File target) throws Exception {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            if (in != null) in.close();
            if (out != null) out.close();
        }
    }

    /**
     * 图片页适配器
     */
    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String url = mList.get(position);
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            //点击关闭
            imageView.setOnClickListener(v -> finish());
            if (mNeedDownload) {
                imageView.setOnLongClickListener(v -> {
                    showSaveDialog(url);
                    return true;
                });
            }
            RequestBuilder<?> request = Glide.with(ImagePagerActivity.this).load(url);
            if (mPlaceHolder != 0) {
                request = request.placeholder(mPlaceHolder).error(mPlaceHolder);
            }
            request.into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
