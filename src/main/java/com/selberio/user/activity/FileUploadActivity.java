/*
 * Lists the user's application documents from the server and lets them add or delete documents.
 * Each row of the adapter can start an upload: the row's type id is stored, a bottom dialog offers
 * album, file manager or camera, and a permission check runs before the picker opens. The picker's
 * result arrives in onActivityResult. Images are first compressed with Tiny, file-manager Uris are
 * resolved to a filesystem path, and every path then passes uploadFile's extension and size checks
 * before it is sent. Every successful upload or delete reloads the whole list through getListData.
 */
package com.selberio.user.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.Language;
import com.tencent.qcloud.tim.uikit.utils.FileDisplayUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.selberio.entity.common.SpliceDataEntity;
import com.selberio.entity.common.SpliceObjectEntity;
import com.selberio.entity.common.base.BaseRequestParamsEntity;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.entity.staff.FileMessageUploadEntity;
import com.selberio.retrofit.repository.ApiRepository;
import com.selberio.user.R;
import com.selberio.user.adapter.PhotoUploadAdapter;
import com.selberio.user.dialog.FileUploadBottomDialog;
import com.selberio.user.utils.FastLoadingObserver;
import com.selberio.utils.GetFilePathFromUri;
import com.selberio.utils.ImageUtil;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FileUploadActivity extends FastTitleActivity {
    PhotoUploadAdapter photoUploadAdapter;
    private RecyclerView mUploadRecyclerView;
    /**
     * Codes 2, 3 and 4 are passed to startActivityForResult and are matched in onActivityResult.
     * Codes 7, 8 and 9 are permission request codes, and onRequestPermissionsResult uses them to
     * decide which picker to open once access is granted.
     */
    public static final int REQUEST_CODE = 2;
    public static final int FILE_REQUEST_CODE = 3;
    public static final int CARMERA_REQUEST_CODE = 4;
    public static final int MY_ADD_CASE_CALL_PHONE2 = 7;
    public static final int MY_ADD_CASE_CALL_FILE = 8;
    public static final int CAMERA_CASE_CALL_FILE = 9;
    //上传文件的类型id
    private int mUploadType;
    private List<SpliceDataEntity> mSpliceDataList = new ArrayList<>();

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("申请文件")
                .setBgColor(ContextCompat.getColor(YLAppLication.getContext(), R.color.colorBack))
                .setTitleMainTextSize(18)
                .setTitleMainTextColorResource(R.color.colorTextEdit);
        titleBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentLayout() {
        try {
            // A failure to load, either IOException or JSONException, is only printed as a stack
            // trace, and the layout id is still returned, so the screen opens either way.
            Country.load(this, Language.SIMPLIFIED_CHINESE);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return R.layout.activity_file_upload;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mUploadRecyclerView = findViewById(R.id.rv_folder_upload);
        // Must run after the RecyclerView is found, because initData attaches the adapter and
        // layout manager to it.
        initData();
    }

    private void initData() {
        ToastUtil.show("长按文件可以删除哦！");
        photoUploadAdapter = new PhotoUploadAdapter(this);
        // The adapter reports row events here: previewing an image, opening any other file,
        // deleting by file id, or starting an upload for a document type.
        photoUploadAdapter.setPostDataListener(new PhotoUploadAdapter.IPostDataListener() {
            @Override
            public void onImageClick(String url) {
                ImageUtil.imageConfig(mContext, url, 0, false);
            }

            @Override
            public void onOtherFileClick(String url, String fileName) {
                //查看文件
                FileDisplayUtil.getInstance().openFile(FileUploadActivity.this, url);
            }

            @Override
            public void onPostAgin(Long fileId) {
                //删除文件
                ApiRepository.getInstance().deleteDocument(
                        BaseRequestParamsEntity.getInstance().setFileId(fileId)
                ).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new FastLoadingObserver<BaseResponseDataEntity<String>>(R.string.user_submit_loading) {
                            @Override
                            public void _onNext(BaseResponseDataEntity<String> baseResponseDataEntity) {
                                ToastUtil.show("删除成功");
                                //删除成功后重新刷新
                                getListData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (e !=null) ToastUtil.show(e.getMessage());
                            }
                        });
            }

            @Override
            public void upLoadFile(int id) {
                // Stored before the dialog opens, because the chosen file comes back
                // asynchronously and uploadFile reads this field at that later point.
                mUploadType = id;
                FileUploadBottomDialog dialog = new FileUploadBottomDialog(FileUploadActivity.this);
                dialog.setOnClickBottomListener(new FileUploadBottomDialog.OnClickBottomListener() {
                    //相册
                    @Override
                    public void onAblumClick() {
                        // Each choice goes through a permission check first. When permission is
                        // missing, the request code chosen inside that check decides which picker
                        // onRequestPermissionsResult opens afterwards.
                        checkPhotoPermission();
                        dialog.dismiss();
                    }

                    //手机文件
                    @Override
                    public void onFileClick() {
                        checkFilePermission();
                        dialog.dismiss();
                    }

                    //拍照
                    @Override
                    public void onTakePhotoClick() {
                        checkCameraPermission();
                        dialog.dismiss();

                    }
                });
                dialog.show();
            }
        });
        mUploadRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mUploadRecyclerView.setAdapter(photoUploadAdapter);
        // Initial load. The adapter shows nothing until the server list arrives.
        getListData();
    }

    private void getListData() {
        //请求服务器获取文件资料列表
        ApiRepository.getInstance().getMyDocumentsList()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseResponseDataEntity<SpliceObjectEntity>>("请求文件列表") {
                    @Override
                    public void _onError(Throwable e) {
                        super._onError(e);
                        Log.e(TAG, e == null ? "文件列表请求错误" : e.getMessage());

                    }

                    @Override
                    public void _onNext(BaseResponseDataEntity<SpliceObjectEntity> spliceDataEntityBaseResponseDataEntity) {
                        // A null or unsuccessful response shows a toast and returns, which keeps
                        // whatever the adapter already displays.
                        if (spliceDataEntityBaseResponseDataEntity == null) {
                            ToastUtil.show(R.string.common_data_error_again);
                            return;
                        }
                        if (!spliceDataEntityBaseResponseDataEntity.isSuccess()) {
                            ToastUtil.show(spliceDataEntityBaseResponseDataEntity.getErrMsg());
                            return;
                        }
                        // On success, the payload and its data list are used without a null check,
                        // and the list replaces the adapter's contents entirely.
                        List<SpliceDataEntity> data = spliceDataEntityBaseResponseDataEntity.getData().getSpliceData();
                        //更新UI
                        photoUploadAdapter.setList(data);

                    }
                });
    }

    private void checkPhotoPermission() {
        // Both the album and the file manager are gated only on WRITE_EXTERNAL_STORAGE.
        int hasSDCardPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasSDCardPermission != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_ADD_CASE_CALL_PHONE2);
        } else {
            //打开相册
            openAlbum();
        }
    }

    private void checkFilePermission() {
        int hasSDCardPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasSDCardPermission != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_ADD_CASE_CALL_FILE);
        } else {
            //打开文件管理器
            openFilemSystem();
        }
    }

    private void checkCameraPermission() {
        int hasSDCardPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasCameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        // If either permission is missing, both are requested together under one code, and the
        // result handler expects them in this order.
        if (hasSDCardPermission != PackageManager.PERMISSION_GRANTED || hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    CAMERA_CASE_CALL_FILE);
        } else {
            //打开拍照
            openCamera();
        }
    }

    /*
     *  打开相册
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE);
    }


    /*
     *  打开拍照
     */
    private void openCamera() {
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is fixed, so every capture overwrites the same file. readpic must build
        // the identical path to find the photo again.
        File file = createFileIfNeed("UserIcon.png");
        // Up to API 23 the camera app receives a plain file Uri. From API 24 onward, exposing a
        // file Uri to another app throws, so a FileProvider content Uri is used instead. Its
        // authority string has to match the provider declared for the app.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            Uri fileUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        } else {
            Uri contentUri = FileProvider.getUriForFile(this, "com.selberio.user" + ".fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        }
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, CARMERA_REQUEST_CODE);
    }

    /*
     *  打开文件管理器
     */

    private void openFilemSystem() {
        // Accepts any openable type. Filtering by type happens only later, through the extension
        // check in uploadFile.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, FILE_REQUEST_CODE);
    }

    private File createFileIfNeed(String fileName) {
        // Resolves to the youlu folder inside the app's external Pictures directory and creates it
        // when absent. If createNewFile fails, the error is only logged and the File object is
        // returned anyway.
        String dirName = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/youlu";
        File document = new File(dirName);
        if (!document.exists()) {
            document.mkdirs();
        }
        File file = new File(dirName, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is read by position in the same order the permissions were requested. The
        // camera branch needs at least two entries and requires both of them to be granted.
        if (requestCode == MY_ADD_CASE_CALL_PHONE2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                Toast.makeText(this, "您未授权获取相册，将无法添加图片", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == MY_ADD_CASE_CALL_FILE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFilemSystem();
            } else {
                Toast.makeText(this, "您未授权sdcard读取权限，将无法添加文件", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CAMERA_CASE_CALL_FILE) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "您未授权相机权限，将无法拍照", Toast.LENGTH_SHORT).show();
            }

        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 与 createFileIfNeed 创建的拍照文件位于同一目录
    private String readpic() {
        // Must stay in step with openCamera's createFileIfNeed("UserIcon.png"). Renaming the
        // folder or the file in only one place makes compression read the wrong path.
        String picdir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        return picdir + "/youlu/" + "UserIcon.png";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imagePath = null;
        //如果没有任何返回
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                //相册返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        Uri uri = data.getData();
                        // The album returns a content Uri. Tiny compresses the image into a new
                        // file and hands back that output path, which is what gets uploaded.
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        //压缩
                        Tiny.getInstance().source(uri).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                            @Override
                            public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                                if (!isSuccess) {
                                    Toast.makeText(FileUploadActivity.this, "图片压缩失败，请重试", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                uploadFile(outfile, "image/jpg");
                            }
                        });
                    } catch (Exception e) {
                    }
                }
                break;
            case FILE_REQUEST_CODE:
                //文件管理器返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        // If the Uri cannot be resolved, imagePath is null, and uploadFile then
                        // returns at its empty check without showing a message.
                        imagePath = handleImageOnKitKat(data);
                        uploadFile(imagePath, "text/plain");

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(FileUploadActivity.this, "文件读取失败，请重试", Toast.LENGTH_LONG).show();
                    }

                }
                break;
            case CARMERA_REQUEST_CODE:
                //拍照返回
                if (resultCode == Activity.RESULT_OK) {
                    // The returned Intent is not used, because the photo was already written to
                    // the EXTRA_OUTPUT file. If external storage is not mounted, this branch exits
                    // without a toast.
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {

                        return;
                    }
                    Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                    //压缩
                    Tiny.getInstance().source(readpic()).asFile().withOptions(options).compress(new FileWithBitmapCallback() {
                        @Override
                        public void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t) {
                            if (!isSuccess) {
                                Toast.makeText(FileUploadActivity.this, "图片压缩失败，请重试", Toast.LENGTH_LONG).show();
                                return;
                            }
                            uploadFile(outfile, "image/jpg");
                        }
                    });
                }


        }

    }

    private void uploadFile(String outfile, String s) {
        //上传对象
        String file = outfile;
        // A null or empty path ends the upload silently.
        if (TextUtils.isEmpty(file)) return;
        // Lowercasing makes the extension test case-insensitive. For example, "Scan.PDF" becomes
        // "scan.pdf" and passes, while the request still sends the original, unchanged outfile.
        file = file.toLowerCase();

        // Only these extensions are accepted. Compressed album and camera images also pass through
        // this test, so their output paths must end in .png or .jpg to be uploaded.
        boolean isCanUpload = file.endsWith(".ppt") || file.endsWith(".pptx") ||
                file.endsWith(".doc") || file.endsWith(".docx")
                || file.endsWith(".rar") || file.endsWith(".zip") ||
                file.endsWith(".pdf") || file.endsWith(".xls") ||
                file.endsWith(".xlsx")
                || file.endsWith(".png") || file.endsWith(".jpg") ||
                file.endsWith(".zip") || file.endsWith(".rar")
        ;
        if (!isCanUpload) {
            Toast.makeText(FileUploadActivity.this, "上传文件格式错误，请重试", Toast.LENGTH_LONG).show();
            return;
        }
        // 上传的文件
        final File finalFile = new File(outfile);
        //文件大小在25M以内
        boolean isWithInSize = !finalFile.exists() || !finalFile.isFile() || finalFile.length() <= (26214400);
        if (!isWithInSize) {
            Toast.makeText(FileUploadActivity.this, "文件大小超过限制，请重新选择", Toast.LENGTH_LONG).show();
            return;
        }
        //上传文件
        ApiRepository.getInstance().documentFileUpload(mUploadType, outfile)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseResponseDataEntity<FileMessageUploadEntity>>("文件上传中...") {
                    @Override
                    public void _onNext(BaseResponseDataEntity<FileMessageUploadEntity> fileMessageUploadEntityBaseResponseDataEntity) {
                        ToastUtil.show("上传成功");
                        //重新获取资料列表
                        getListData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e !=null) ToastUtil.show(e.getMessage());
                    }
                });

    }

    //处理文件管理器返回的路径
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String handleImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();

        try {
            // The shared helper is tried first. The manual resolution below runs only when it
            // returns an empty result or throws.
            imagePath = GetFilePathFromUri.getFileAbsolutePath(this, uri);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(imagePath)) {
            return imagePath;
        }
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.providers.media.documents".equals(authority)) {
                // A media document id such as "image:42" splits into the id "42", which gives the
                // selection "_id=42". That selection is always looked up in the external Images
                // table.
                String id = docId.split(":")[1];
                // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // 非数字id时取冒号后的部分作为路径
                    imagePath = docId.split(":")[1];
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri
            imagePath = getImagePath(uri, null);
        }

        return imagePath;
    }


    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Only the DATA column of the first row is read. With no cursor or no rows,
                    // null is returned, and the cursor is always closed by the finally block.
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
