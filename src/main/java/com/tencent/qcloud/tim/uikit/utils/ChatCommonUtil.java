/*
 * Opens file, image and video attachments of chat messages, including messages quoted by a reply,
 * and picks a viewer by file extension. Each entry point first tries a local copy. When none is
 * found, it looks the message up by ID through the IM SDK's message manager and uses the first
 * result. File attachments then go through requestPermission, which picks a public or non-public
 * save directory, and then through openFile, which opens the cached copy or downloads it there
 * first. Lookups and downloads finish in callbacks, so results reach the user as toasts or started
 * activities.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.aries.library.fast.util.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.selberio.filelibrary.activity.DisplayVideoActivity;
import com.selberio.tbs.tbsreviewlibrary.FileDisplayActivity;
import com.selberio.utils.FileChannelUtil;
import com.selberio.utils.FileUtils;
import com.selberio.utils.GetFilePathFromUri;
import com.selberio.utils.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatCommonUtil {
    /**
     * Returns the text after the last dot: "a.b.pdf" gives "pdf" and "report." gives "". Null,
     * empty or dotless names give "".
     */
    public static String getFileExtension(String fileName) {
        if (!TextUtils.isEmpty(fileName) && -1 != fileName.indexOf(".")) {
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        return "";
    }

    /**
     * Opens an attachment cached in the "files" save directory, downloading it there first when it
     * is absent. uuid must already carry the extension, because the viewer is chosen from the
     * extension of the built path.
     */
    private static void openFile(Context context, String uuid, boolean isPublicDir, V2TIMFileElem fileElem) {
        // Until X5Utils.isFinish reports true, only a waiting toast is shown and no viewer is
        // started.
        if (!com.selberio.tbs.utils.X5Utils.isFinish()) {
            ToastUtil.show("文件浏览内核下载中，请稍后！");
            return;
        }

        // isPublicDir selects the directory FileChannelUtil returns. The file name is the uuid, so
        // "abc.pdf" gives <dir>/abc.pdf with type "pdf".
        String filePathStr = FileChannelUtil.getSaveDir(context, "files", isPublicDir) + File.separator + uuid;
        String finalType = getFileExtension(filePathStr);
        if (new File(filePathStr).exists()) {
            // Images go to ImageUtil.imageConfig, videos to DisplayVideoActivity, and every other
            // type to FileDisplayActivity with the extension as its type.
            if (FileUtils.isImageFormat(finalType)) {
                com.selberio.utils.ImageUtil.imageConfig(context, filePathStr);
            } else if (FileUtils.isVideoFormat(finalType)) {
                DisplayVideoActivity.start(context, filePathStr, "");
            } else {
                FileDisplayActivity.start(context, filePathStr, finalType);
            }
        } else {
            ToastUtil.show("文件下载中，请稍后~！");
            // Downloads to the exact path checked above, so a later call takes the exists branch
            // and opens the file without downloading again.
            fileElem.downloadFile(filePathStr, new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                }

                @Override
                public void onError(int code, String desc) {

                    // Only a toast is shown; the user must trigger the open again to retry.
                    ToastUtil.show("文件下载失败，请重试！");
                }

                @Override
                public void onSuccess() {
                    //打开文件
                    File file = new File(filePathStr);
                    Uri uri = Uri.fromFile(file);
                    // Broadcasts a media-scanner request for the downloaded file before opening
                    // it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    context.sendBroadcast(intent);

                    // Same dispatch as for an already cached file.
                    if (FileUtils.isImageFormat(finalType)) {
                        com.selberio.utils.ImageUtil.imageConfig(context, filePathStr);
                    } else if (FileUtils.isVideoFormat(finalType)) {
                        DisplayVideoActivity.start(context, filePathStr, "");
                    } else {
                        FileDisplayActivity.start(context, filePathStr, finalType);
                    }
                }
            });
        }
    }

    /**
     * Opens a file message. With isReference true, messageInfo is treated as the quoted message;
     * otherwise the file element of messageInfo's own IM message is read. In reference mode a null
     * messageInfo does nothing.
     */
    public static void openMessageFile(Context context, MessageInfo messageInfo, boolean isReference) {
        if(isReference){
            if(null != messageInfo){
                String dataPath = messageInfo.getDataPath();
                if(!TextUtils.isEmpty(dataPath)){
                    File file = new File(dataPath);
                    String finalType = getFileExtension(dataPath);
                    // The local copy is opened only when it exists and has a non-empty extension;
                    // otherwise control falls through to the server lookup.
                    if(!TextUtils.isEmpty(finalType) && file.exists() && -1 == finalType.indexOf(".")){
                        //打开
                        if (FileUtils.isImageFormat(finalType)) {
                            com.selberio.utils.ImageUtil.imageConfig(context, dataPath);
                        } else if (FileUtils.isVideoFormat(finalType)) {
                            DisplayVideoActivity.start(context, dataPath, "");
                        } else {
                            FileDisplayActivity.start(context, dataPath, finalType);
                        }
                        return;
                    }
                }

                // With no ID the method ends silently, without a toast.
                String elemId = messageInfo.getId();
                if(!TextUtils.isEmpty(elemId)){
                    List<String> list = new ArrayList<>();
                    list.add(elemId);
                    // The lookup is asynchronous, and only the first returned message is used.
                    V2TIMManager.getMessageManager().findMessages(list, new V2TIMValueCallback<List<V2TIMMessage>>() {
                        @Override
                        public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                            if (v2TIMMessages != null && v2TIMMessages.size() >= 1) {
                                V2TIMMessage v2TIMMessage = v2TIMMessages.get(0);
                                if (v2TIMMessage != null) {
                                    try {
                                        V2TIMFileElem fileElem = v2TIMMessage.getFileElem();
                                        if(null != fileElem){
                                            String uuid = fileElem.getUUID();
                                            //判断type
                                            if (-1 == uuid.indexOf(".")) {
                                                uuid += "." + getFileExtension(fileElem.getFileName());
                                            }

                                            // The storage permission result decides the save
                                            // directory before openFile checks the cache or
                                            // downloads.
                                            requestPermission(context, uuid, fileElem);
                                        }
                                    } catch (Exception e) {
                                        // Exceptions are only logged. The return below stops the
                                        // not-found toast from following.
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                            }
                            // Reached when the result is null or empty, or when its first message
                            // is null.
                            ToastUtil.show("被引用消息不存在");
                        }

                        @Override
                        public void onError(int i, String s) {
                            ToastUtil.show("被引用消息不存在");
                        }
                    });
                }
            }
        }else{
            //打开fileElem
            try {
                // If getTimMessage or getFileElem returns null, the resulting NullPointerException
                // is caught and logged below.
                V2TIMFileElem fileElem = messageInfo.getTimMessage().getFileElem();
                String path = fileElem.getPath();
                // The assignment in the second operand runs only when the element path is empty,
                // so path falls back to the data path: "" and "/sdcard/a.pdf" gives
                // "/sdcard/a.pdf".
                if(!TextUtils.isEmpty(path) || !TextUtils.isEmpty(path = messageInfo.getDataPath())){
                    File file = new File(path);
                    if(file.exists()){
                        //打开
                        String finalType = getFileExtension(path);
                        // A missing file or empty extension skips to the download handling below
                        // instead of opening.
                        if(!TextUtils.isEmpty(finalType) && -1 == finalType.indexOf(".")){
                            if (FileUtils.isImageFormat(finalType)) {
                                com.selberio.utils.ImageUtil.imageConfig(context, path);
                            } else if (FileUtils.isVideoFormat(finalType)) {
                                DisplayVideoActivity.start(context, path, "");
                            } else {
                                FileDisplayActivity.start(context, path, finalType);
                            }
                            return;
                        }
                    }
                }

                // Same UUID and extension handling as in the reference branch.
                String uuid = fileElem.getUUID();
                //判断type
                if(-1 == uuid.indexOf(".")){
                    uuid += "."+getFileExtension(fileElem.getFileName());
                }

                requestPermission(context, uuid, fileElem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Opens the image of a quoted message; nothing happens when replyMessageInfo is null.
     */
    public static void openMessageImage(Context context, MessageInfo messageInfo, MessageInfo replyMessageInfo) {
        if(null != replyMessageInfo){
            //本地查找
            String dataPath = replyMessageInfo.getDataPath();
            // A local file at the data path is opened directly, without a server lookup.
            if(!TextUtils.isEmpty(dataPath) && new File(dataPath).exists()){
                com.selberio.utils.ImageUtil.imageConfig(context, dataPath);
            }else{
                if(null == replyMessageInfo){
                    return;
                }
                String elemId = replyMessageInfo.getId();
                // No ID means no lookup and no toast.
                if(TextUtils.isEmpty(elemId)){
                    return;
                }
                List<String> list = new ArrayList<>();
                list.add(elemId);
                V2TIMManager.getMessageManager().findMessages(list, new V2TIMValueCallback<List<V2TIMMessage>>() {

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.show("被引用消息不存在");
                    }

                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        if (v2TIMMessages != null && v2TIMMessages.size() >= 1) {
                            V2TIMMessage v2TIMMessage = v2TIMMessages.get(0);
                            if (v2TIMMessage != null) {
                                try {
                                    // A message without an image element throws here; the
                                    // exception is logged and no viewer opens.
                                    V2TIMImageElem imageElem = v2TIMMessage.getImageElem();
                                    List<V2TIMImageElem.V2TIMImage> imageList = imageElem.getImageList();

                                    // This package's ImageUtil is used. A non-null origin path
                                    // marks the preview as the original image and keeps that path.
                                    String imagePath = ImageUtil.getOriginImagePath(replyMessageInfo);
                                    boolean originImage = false;
                                    if (imagePath != null) {
                                        originImage = true;
                                    }
                                    // Each origin-type image is stored in the static
                                    // PhotoViewActivity.mCurrentOriginalImage for the viewer.
                                    // Without an origin path, each thumbnail's generated path
                                    // replaces imagePath, so the last thumbnail wins.
                                    for(int i = 0; i < imageList.size(); i++){
                                        V2TIMImageElem.V2TIMImage image = imageList.get(i);
                                        if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                                            PhotoViewActivity.mCurrentOriginalImage = image;
                                        }

                                        if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB && originImage == false) {
                                            imagePath = ImageUtil.generateImagePath(image.getUUID(), V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB);
                                        }
                                    }


                                    Intent intent = new Intent(context, PhotoViewActivity.class);
                                    // NEW_TASK is needed because context may be a non-Activity
                                    // context, and Android requires this flag to start an activity
                                    // from one.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("image_preview_path", imagePath);
                                    // The flag mirrors whether getOriginImagePath found a path.
                                    // imagePath is still null when there is neither an origin path
                                    // nor a thumbnail.
                                    intent.putExtra("is_origin_image", originImage == true);

                                    context.startActivity(intent);
                                } catch(Exception e){
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                        ToastUtil.show("被引用消息不存在");
                    }
                });
            }
        }
    }

    /**
     * Opens the video of a quoted message. The local copy plays when its URI resolves to an
     * existing file; otherwise the message is fetched and its video downloaded.
     */
    public static void openMessageVideo(Context context, MessageInfo messageInfo, MessageInfo replyMessageInfo) {
        if(null != replyMessageInfo){
            //本地查找
            String dataPath = replyMessageInfo.getDataPath();
            Uri dataUri = replyMessageInfo.getDataUri();
            // Both a data path and a data URI are required. If either is missing, the not-found
            // toast shows and no server lookup happens.
            if(TextUtils.isEmpty(dataPath) || null == dataUri){
                ToastUtil.show("被引用消息不存在");
                return;
            }

            // The URI is resolved to a file path only to check that the file exists; the player
            // receives the original path and URI as extras.
            String path = GetFilePathFromUri.handleImageOnKitKat(context, dataUri);
            if(!TextUtils.isEmpty(path) && new File(path).exists()){
                Intent intent = new Intent(context, VideoViewActivity.class);
                intent.putExtra("camera_image_path", dataPath);
                intent.putExtra("camera_video_path", dataUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } else {
                if(null == replyMessageInfo){
                    return;
                }
                String elemId = replyMessageInfo.getId();
                if(TextUtils.isEmpty(elemId)){
                    return;
                }
                List<String> list = new ArrayList<>();
                list.add(elemId);
                V2TIMManager.getMessageManager().findMessages(list, new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.show("被引用消息不存在");
                    }

                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        if (v2TIMMessages != null && v2TIMMessages.size() >= 1) {
                            V2TIMMessage v2TIMMessage = v2TIMMessages.get(0);
                            if (v2TIMMessage != null) {
                                try {
                                    final V2TIMVideoElem videoElem = v2TIMMessage.getVideoElem();
                                    if(null != videoElem){
                                        // The directory is chosen in permissionStatus, whose state
                                        // flag picks the public or non-public "videos" directory.
                                        // permissionDenied and permissionGranted do nothing.
                                        PermissionUtil.getInstance().requestStoragePermission(new PermissionUtil.PermissionStatus() {
                                            @Override
                                            public void permissionStatus(boolean state) {
                                                String saveDir = FileChannelUtil.getSaveDir(context, "videos", state);
                                                String uuid = videoElem.getVideoUUID();
                                                // The video UUID is used as the file name unchanged,
                                                // with no extension appended, unlike file
                                                // attachments.
                                                String videoPath = saveDir + File.separator + uuid;
                                                if(new File(videoPath).exists()){
                                                    // An existing download is reopened directly, with
                                                    // the UUID as the title.
                                                    context.startActivity(new Intent(context, DisplayVideoActivity.class).putExtra("path", videoPath).putExtra("title", uuid));
                                                }else{
                                                    ToastUtil.show("视频下载中，请稍后~！");
                                                    // Downloads to the same path, so the next open takes
                                                    // the branch above.
                                                    videoElem.downloadVideo(videoPath, new V2TIMDownloadCallback() {
                                                        @Override
                                                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                                                        }

                                                        @Override
                                                        public void onError(int code, String desc) {

                                                            ToastUtil.show("视频下载失败，请重试！");
                                                        }

                                                        @Override
                                                        public void onSuccess() {
                                                            //打开文件
                                                            File videoFile = new File(videoPath);
                                                            Uri uri = Uri.fromFile(videoFile);
                                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                                            // The new file is scanned, then opened the same way
                                                            // as an existing one.
                                                            context.sendBroadcast(intent);

                                                            context.startActivity(new Intent(context, DisplayVideoActivity.class).putExtra("path", videoPath).putExtra("title", uuid));
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void permissionDenied() {

                                            }

                                            @Override
                                            public void permissionGranted() {

                                            }
                                        });
                                    }
                                } catch(Exception e){
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                        ToastUtil.show("被引用消息不存在");
                    }
                });
            }
        }
    }

    /**
     * Chooses the save directory for openFile. On Android 11 (API 30) and later,
     * MANAGE_EXTERNAL_STORAGE is requested through XXPermissions: granted means the public
     * directory, denied the non-public one. Older versions always use the public directory.
     */
    private static void requestPermission(Context context, String uuid, V2TIMFileElem fileElem){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            XXPermissions.with(context)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            //存储权限
                            openFile(context, uuid, true, fileElem);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Denial still opens the file, just from the non-public directory.
                            openFile(context, uuid, false, fileElem);
                        }
                    });
        }else{
            openFile(context, uuid, true, fileElem);
        }
    }
}
