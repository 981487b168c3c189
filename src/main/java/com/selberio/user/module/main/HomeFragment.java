/*
 * Home screen fragment that shows the IM conversation list, opens ChatActivity for a tapped
 * conversation and checks for an app update at start. The update path runs checkVersion, then
 * checkFilePermission or the permission callback, then downloadApk, which shows a confirm dialog,
 * then showDownloadDialog and realDownloadApk. Download callbacks post codes 1, 2 and 3 to
 * MyHandler, which updates the progress dialog, installs the APK or reports failure on the looper
 * it was created with. mProgress, mApkSavePath and mFileName are shared between the download
 * callbacks, the handler and installApk.
 */
package com.selberio.user.module.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.aries.library.fast.module.fragment.FastTitleFragment;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.selberio.entity.common.VersionEntity;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.user.BuildConfig;
import com.selberio.user.R;
import com.selberio.user.activity.BackupActivity;
import com.selberio.user.activity.ChatActivity;
import com.selberio.user.dialog.ProgressDialog;
import com.tencent.qcloud.tim.uikit.utils.DownloadUtil;
import com.selberio.user.utils.VersionUtil;
import com.selberio.user.version.ICheckVersionListener;
import com.selberio.utils.VersionCheckUtil;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * ClassName:   HomeFragment
 * Description: 主界面fragment
 */
public class HomeFragment extends FastTitleFragment {
    /**
     * Request code for the storage permission, matched again in onRequestPermissionsResult.
     */
    public  static final int  MY_ADD_CASE_CALL_FILE = 8;

    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;

    /**
     * Created in showDownloadDialog before the download starts, because MyHandler updates and
     * dismisses it.
     */
    private ProgressDialog         mDownloadDialog;
    private boolean mIsCancel  = false;                     // 是否停止下载
    private String  mApkSavePath = "";                  // 版本文件保存路径
    /**
     * Written by the onDownloading callback and read by MyHandler when it handles code 1.
     */
    private int     mProgress;                              // 下载进度
    VersionEntity mVersionEntity; // 版本信息实体
    /**
     * Set in initView and nulled in onDestroy; sendUpdateMessage checks for null, so download
     * callbacks after destruction are dropped.
     */
    private Handler mUpdateProgressHandler = null;          //跟新下载进度
    /**
     * Joined with mApkSavePath both when downloading and when installing, so both steps use the
     * same file.
     */
    private String  mFileName   = "youlu.apk";             //文件的名称

    /**
     * 返回当前Fragment实例
     *
     * @return Fragment
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        conversationLayout.initDefault();                                                                // 加载会话界面
        customizeConversation(conversationLayout);
        conversationLayout.getTitleBar().setVisibility(View.GONE);

        // myLooper is the looper of the thread running initView, so handleMessage runs there; the
        // handler exists before checkVersion can lead to a download.
        mUpdateProgressHandler = new MyHandler(Looper.myLooper(), this);
        // 版本检测升级
        checkVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, sendUpdateMessage posts no further progress messages.
        mUpdateProgressHandler = null;
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
    }

    /**
     * 设置消息界面标题
     */
    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setLeftText(R.string.my_home).setLeftTextColorResource(R.color.colorTextBlack).setLeftTextSize(18)
                .setRightText(R.string.connect_server).setRightTextColorResource(R.color.colorTextBlack).setRightTextSize(12)
                .getTextView(Gravity.RIGHT).setCompoundDrawablesWithIntrinsicBounds(R.drawable.feedback20, 0, 0, 0);
        // The right text of the title bar opens BackupActivity.
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FastUtil.startActivity(mContext, BackupActivity.class);
            }
        });
    }

    public void setConversationLayout() {
    }

    /**
     * 会话界面自定义
     */
    private void customizeConversation(ConversationLayout layout) {
        ConversationListLayout listLayout = layout.getConversationList();
        listLayout.setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {    // 会话列表 item 长按
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
            }
        });
        // A tap on a conversation opens its chat via startChatActivity.
        listLayout.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // 正常点击进入聊天页面
                startChatActivity(messageInfo);
            }
        });
    }

    /**
     * Turns the download codes into UI work: 1 shows mProgress, 2 closes the dialog and installs,
     * 3 closes it and shows a failure toast; any other code is ignored.
     */
    private class MyHandler extends Handler {
        private WeakReference<HomeFragment> mFragment;

        private MyHandler(Looper looper, HomeFragment fragment) {
            super(looper);
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Drops the message when the referenced fragment is no longer reachable.
            HomeFragment fragment = mFragment.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                // 下载进度中
                case 1:
                    mDownloadDialog.setProgress(mProgress);
                    break;
                // 下载完成
                case 2:
                    mDownloadDialog.dismiss();
                    // 安装APK
                    installApk();
                    break;
                // 下载失败
                case 3:
                    mDownloadDialog.dismiss();
                    ToastUtil.show("文件下载失败，请重试！");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 版本检测升级
     */
    private void checkVersion() {
        // The success result is moved onto the UI thread with runOnUiThread before it touches
        // fields or shows dialogs.
        VersionCheckUtil.get().getVersionUpdate(true, BuildConfig.appEnv, "UofferAndroid001", "2.1.0", new VersionCheckUtil.OnVersionListener() {
            @Override
            public void fail() {
            }

            @Override
            public void success(BaseResponseDataEntity<VersionEntity> baseResponseDataEntity) {
                getActivity().runOnUiThread(() -> {
                    if (baseResponseDataEntity!=null&&baseResponseDataEntity.isSuccess()){
                        mVersionEntity = baseResponseDataEntity.getData();
                        if (mVersionEntity!=null) {
                            // 校验服务端版本，满足条件则进行下载
                            if (VersionUtil.isLatest(mVersionEntity.getVersion())){
                                // Continues to the download only when the response succeeded,
                                // carried data and passed the version check.
                                checkFilePermission();
                            }
                        }
                    }
                });
            }
        });
    }

    // 权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this fragment's request code is handled; grantResults can be empty when the request
        // is interrupted, so its length is checked before reading index 0.
        if (requestCode == MY_ADD_CASE_CALL_FILE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 如果允许了手机文件和路径的读写权限,进行下载
                downloadApk();
            } else {
                Toast.makeText(getContext(), "您未授权sdcard读取权限，将无法更新版本", Toast.LENGTH_SHORT).show();

            }
        }
        // Called for every request code, so codes other than this fragment's are passed on
        // unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 读写文件权限权限
     */
    private void checkFilePermission() {
        // With the permission already granted the flow goes straight on; otherwise it resumes in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_ADD_CASE_CALL_FILE);
        } else { // 如果允许了手机文件和路径的读写权限,进行下载
            downloadApk();
        }
    }

    /**
     * 更新进入版本信息
     */
    private void downloadApk() {
        // The download only starts from onOkClick; cancelling the dialog ends the update flow.
        if (mVersionEntity!=null) {
            VersionUtil.showDialog(mContext, mVersionEntity, new ICheckVersionListener() {
                @Override
                public void onOkClick() {
                    showDownloadDialog(mVersionEntity.getUpdateUrl());
                }

                @Override
                public void onCancle() {
                }
            });
        }
    }

    /**
     * 超链接下载
     *
     * @param downloadUrl 下载的地址
     */
    private void realDownloadApk(String downloadUrl) {
        // Saves into the app's files directory under a fixed subfolder; installApk reads the same
        // mApkSavePath and mFileName back.
        String filePath = getActivity().getFilesDir() + "/";
        mApkSavePath = filePath + "youlu";
        DownloadUtil.get().download(downloadUrl, mApkSavePath, mFileName, new DownloadUtil.OnDownloadListener() {
            /**
             * 下载成功
             */
            @Override
            public void onDownloadSuccess(File file) {
                sendUpdateMessage(2);
            }

            /**
             * 下载进度
             */
            @Override
            public void onDownloading(int progress) {
                // Stored before code 1 is posted, so the handler reads the latest value.
                mProgress = progress;
                sendUpdateMessage(1);
            }

            /**
             * 下载异常信息
             */
            @Override
            public void onDownloadFailed(final Exception e) {
                sendUpdateMessage(3);
            }
        });
    }

    /**
     * 下载线程发消息给界面；页面已销毁（handler 已置空）时不再发
     */
    private void sendUpdateMessage(int what) {
        // Copied to a local first, so onDestroy nulling the field between the check and the send
        // cannot cause a NullPointerException.
        Handler handler = mUpdateProgressHandler;
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * 安装应用
     */
    private void installApk() {
        // Guards against installing before any download path has been set.
        if (TextUtils.isEmpty(mApkSavePath) || TextUtils.isEmpty(mFileName)) {
            ToastUtil.show("文件格式错误,安装失败");
            return;
        }
        File savePath = new File(mApkSavePath, mFileName);

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer activity start in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri uri ;
            //Android 7.0+ 使用FileProvider
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//FileProvider的使用 需要在清单文件中添加FileProvider 给xml配置目录及AndroidManifest.xml注册provider
                // The authority is the package name plus ".fileprovider" and must match a provider
                // declared in the manifest; the read grant lets the installer open the content
                // URI.
                uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", savePath);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {// Android 7.0以前 使用file路径获取安装包
                // Before Android 7.0 a plain file URI is passed to the installer directly.
                uri = Uri.fromFile(savePath);
                intent.setAction(Intent.ACTION_VIEW);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Any failure, such as getUriForFile rejecting the path or no activity handling the
            // intent, is caught and only printed.
            startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示下载进度对话框
     */
    protected void showDownloadDialog(String downloadUrl) {
        // The dialog exists before realDownloadApk starts, so progress messages always have a
        // dialog to update.
        mDownloadDialog = new ProgressDialog(mContext);
        mDownloadDialog.show();
        realDownloadApk(downloadUrl);
    }

    /**
     * 跳转聊天界面
     */
    private void startChatActivity(ConversationInfo info) {
        ChatInfo chatInfo = new ChatInfo();
        // Group conversations carry their group type; one-to-one chats get an empty string.
        chatInfo.setType((info.isGroup()) ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setGroupType((info.isGroup()) ? info.getGroupType() : "");
        chatInfo.setId(info.getId());
        chatInfo.setChatName(info.getTitle());
        chatInfo.setDraft(info.getDraft());
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        FastUtil.startActivity(mContext, ChatActivity.class, bundle);
    }
}
