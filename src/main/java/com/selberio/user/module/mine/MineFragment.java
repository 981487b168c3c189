/*
 * Runs the personal tab: it shows the signed-in user's name, phone, email and avatar, and routes
 * taps to order lists, uploads, settings, the agreement page and the profile editor, plus logout
 * and in-app update. On setup it checks a stored IM user id, then fetches user info and a personal
 * card, and sends the user to login when the id is missing or the user-info request fails. The
 * update path runs checkVersion, checkFilePermission, downloadApk, showDownloadDialog and
 * realDownloadApk. Download callbacks post codes 1, 2 and 3 to MyHandler, which drives the
 * progress dialog and then calls installApk. installApk starts the installer only for an archive
 * with this app's package name and the same signer set.
 */
package com.selberio.user.module.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.fragment.FastTitleFragment;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.SPUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.selberio.entity.common.VersionEntity;
import com.selberio.entity.common.base.BaseRequestParamsEntity;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.entity.staff.PersonalCardEntity;
import com.selberio.entity.user.UserInfoEntity;
import com.selberio.retrofit.repository.ApiRepository;
import com.selberio.user.BuildConfig;
import com.selberio.user.R;
import com.selberio.user.activity.BackupActivity;
import com.selberio.user.activity.FileUploadActivity;
import com.selberio.user.activity.LoginActivity;
import com.selberio.user.activity.MainActivity;
import com.selberio.user.activity.OrderActivity;
import com.selberio.user.activity.PersonalInformationActivity;
import com.selberio.user.activity.WebViewActivity;
import com.selberio.user.activity.YLAppLication;
import com.selberio.user.dialog.ProgressDialog;
import com.selberio.user.module.setting.SettingActivity;
import com.tencent.qcloud.tim.uikit.utils.DownloadUtil;
import com.selberio.user.utils.FastLoadingObserver;
import com.selberio.user.utils.VersionUtil;
import com.selberio.user.version.ICheckVersionListener;
import com.selberio.utils.VersionCheckUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

public class MineFragment extends FastTitleFragment implements View.OnClickListener {

    @BindView(R.id.confirm_button)
    Button confirm_button;
    @BindView(R.id.img_header)
    ImageView img_header;
    @BindView(R.id.email_user)
    TextView email_user;
    @BindView(R.id.phone_user)
    TextView phone_user;
    @BindView(R.id.name_user)
    TextView name_user;
    @BindView(R.id.file_upload)
    TextView file_upload;
    @BindView(R.id.file_excel)
    TextView file_excel;
    @BindView(R.id.app_version)
    RelativeLayout app_version;
    @BindView(R.id.app_version_tip)
    TextView app_version_tip;
    @BindView(R.id.user_protocol)
    TextView user_protocol;

    @BindView(R.id.setting_img)
    ImageView setting_img;

    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult acts only when it
     * sees this value.
     */
    public static final int MY_ADD_CASE_CALL_FILE = 8;
    @BindView(R.id.fm_tv_all_orders)
    TextView fm_tv_all_orders;
    @BindView(R.id.fm_ll_wait_pay_orders)
    LinearLayout fm_ll_wait_pay_orders;
    @BindView(R.id.fm_ll_pay_orders)
    LinearLayout fm_ll_pay_orders;
    @BindView(R.id.fm_ll_cancel_orders)
    LinearLayout fm_ll_cancel_orders;
    @BindView(R.id.fm_tv_report_complaints)
    TextView fm_tv_report_complaints;

    private boolean mIsCancel = false;
    private ProgressDialog mDownloadDialog;
    /**
     * Latest percentage from the download listener, written there and read by MyHandler on message
     * 1, because the message itself carries no payload.
     */
    private int mProgress;
    /**
     * Target directory for the downloaded package, empty until realDownloadApk sets it; installApk
     * refuses to proceed while it is empty.
     */
    private String mApkSavePath = "";
    private String mFileName = "youlu.apk";
    /**
     * Latest update info stored by checkVersion; downloadApk does nothing while this is null.
     */
    VersionEntity mVersionEntity;
    /**
     * 获取权限
     */
    private void checkFilePermission() {
        // If permission is already granted, go straight to the download prompt; otherwise the
        // result comes back through onRequestPermissionsResult with this request code.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_ADD_CASE_CALL_FILE);
        } else {
            downloadApk();
        }
    }

    /**
     * Created in initView and set to null in onDestroy; sendUpdateMessage checks it so callbacks
     * that arrive after destroy post nothing.
     */
    private Handler mUpdateProgressHandler = null;

    /**
     * Set only after a successful user-info response; profile taps are ignored while it is null.
     */
    private UserInfoEntity userInfoEntity = null;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Logout has its own listener, so it is handled outside the onClick switch below.
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginOut();
            }
        });
        file_upload.setOnClickListener(this);
        file_excel.setOnClickListener(this);
        app_version.setOnClickListener(this);
        user_protocol.setOnClickListener(this);


        setting_img.setOnClickListener(this);
        fm_tv_all_orders.setOnClickListener(this);
        fm_ll_wait_pay_orders.setOnClickListener(this);
        fm_ll_pay_orders.setOnClickListener(this);
        fm_ll_cancel_orders.setOnClickListener(this);
        fm_tv_report_complaints.setOnClickListener(this);

        //初始化用户信息
        img_header.setOnClickListener(this);
        name_user.setOnClickListener(this);
        phone_user.setOnClickListener(this);
        email_user.setOnClickListener(this);

        // Bound to the looper of the thread running initView, so handleMessage updates the dialog
        // on that thread whatever thread the download callbacks use.
        mUpdateProgressHandler = new MyHandler(Looper.myLooper(), this);


        app_version_tip.setTextColor(ContextCompat.getColor(mContext, R.color.blackcolorTextRemind));
        // Shows the installed version first; a later successful version check may replace this
        // text with a new-version notice.
        app_version_tip.setText("V" + VersionUtil.getVersion());

        //检查版本更新
        checkVersion(false);

        // A missing or empty IM id means no session, so the user goes to login and no network
        // request is made.
        String qqIMUserId = (String) SPUtil.get(YLAppLication.getContext(), "qqIMUserId", "");
        if (TextUtils.isEmpty(qqIMUserId)) {
            startLogin();
            return;
        }
        // Role defaults to 0 until the personal card response reports the real one.
        SPUtil.put(mContext, "user_role", 0);

        // bindUntilEvent(DESTROY) stops delivery once the fragment is destroyed, so late responses
        // never touch released views.
        ApiRepository.getInstance().getUserInfo()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FastLoadingObserver<BaseResponseDataEntity<UserInfoEntity>>() {
                    @Override
                    public void _onError(Throwable e) {
                        super._onError(e);
                        // Any transport error on the user-info call is treated as an expired
                        // session and sends the user to login.
                        startLogin();
                    }

                    @Override
                    public void _onNext(BaseResponseDataEntity<UserInfoEntity> entity) {
                        try {
                            // Unsuccessful or null responses also lead to login; only a successful
                            // response with data fills the screen.
                            if (entity == null || !entity.isSuccess()) {
                                startLogin();
                                return;
                            }
                            UserInfoEntity data = entity.getData();
                            if (data == null || entity.getData() == null) {
                                startLogin();
                                return;
                            }
                            userInfoEntity = data;
                            name_user.setText(data.getUserName());
                            email_user.setText(data.getEmail());
                            phone_user.setText(data.getPhone());

                            // The second request is keyed by the stored IM id and supplies the
                            // role and a fresher avatar.
                            ApiRepository.getInstance().getPersonalCard(BaseRequestParamsEntity.getInstance().setImUserId(qqIMUserId))
                                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                    .subscribe(new FastLoadingObserver<BaseResponseDataEntity<PersonalCardEntity>>() {
                                        @Override
                                        public void _onNext(BaseResponseDataEntity<PersonalCardEntity> entity) {
                                            if (entity != null) {
                                                if (!entity.isSuccess()) {
                                                    // An unsuccessful card response shows the server
                                                    // message and keeps the user here, unlike a
                                                    // user-info failure.
                                                    ToastUtil.show(entity.getErrMsg());
                                                    return;
                                                }
                                                if (entity.getData() != null) {
                                                    PersonalCardEntity data = entity.getData();
                                                    if (data == null || entity == null || !entity.isSuccess() || entity.getData() == null) {
                                                        startLogin();
                                                        return;
                                                    }
                                                    String avatar = data.getAvatar();

                                                    // A null role is stored as 0; setRole then lets the
                                                    // host refresh its role-dependent UI, and the cast
                                                    // requires the host to be MainActivity.
                                                    SPUtil.put(mContext, "user_role", data.getRole() == null ? 0 : data.getRole());
                                                    ((MainActivity) getActivity()).setRole();
                                                    // Keeping the avatar on the cached entity means the
                                                    // profile editor opens with the card's avatar.
                                                    userInfoEntity.setAvatar(avatar);

                                                    Glide.with(mContext).load(avatar).error(R.drawable.ic_default_user_photo).placeholder(R.drawable.ic_default_user_photo).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(img_header);

                                                    return;
                                                }
                                            }
                                            // Reached when the response is null or carries no
                                            // data.
                                            ToastUtil.show("个人信息请求失败");
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    });
                            // Loads the user-info avatar right away; when the card response
                            // arrives, its Glide load replaces this image.
                            GlideManager.loadImg(data.getAvatar(), img_header, R.drawable.ic_default_user_photo);


                        } catch (Exception e) {
                            // Any exception while filling the views is only logged, so the screen
                            // may stay partly filled without redirecting.
                            e.printStackTrace();
                        }

                    }
                });
    }

    public void loginOut() {
        // Asks for confirmation first; cancelling just dismisses the dialog and changes nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("您是否要退出？");
        builder.setTitle("温 馨 提 示 :");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                TUIKit.logout(new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // Clearing the stored IM id makes the next initView send the user to
                        // login, and the agreement flag is reset to 0.
                        SPUtil.put(mContext, "qqIMUserId", "");
                        SPUtil.put(mContext, "hasAgreeTip", 0);

                        FastUtil.startActivity(mContext, LoginActivity.class);
                        // Finishing the host activity removes this screen from the back stack
                        // after logout.
                        mContext.finish();
                    }

                    @Override
                    public void onError(String module, int code, String desc) {
                        // On logout failure the stored session stays in place and only the error
                        // text is shown.
                        ToastUtil.show(desc);
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the profile editor launch in onClick; the editor returns the new
        // avatar under the same key used to send the user entity.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            String stringExtra = data.getStringExtra("intent_code_other_key");
            if (TextUtils.isEmpty(stringExtra)) {
                return;
            }
            // userInfoEntity is non-null here because the editor opens only after it has been set.
            userInfoEntity.setAvatar(stringExtra);
            Glide.with(mContext).load(stringExtra).error(R.drawable.ic_default_user_photo).placeholder(R.drawable.ic_default_user_photo).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(img_header);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.setting_img:
                toSettingPage();
                break;
            case R.id.fm_tv_all_orders:
                // Index 0 opens the all-orders view; the three LinearLayout entries below pass 1,
                // 2 and 3 in that order.
                startOrderList(0);
                break;
            case R.id.fm_ll_wait_pay_orders:
                startOrderList(1);
                break;
            case R.id.fm_ll_pay_orders:
                startOrderList(2);
                break;
            case R.id.fm_ll_cancel_orders:
                startOrderList(3);
                break;
            case R.id.fm_tv_report_complaints:
                FastUtil.startActivity(mContext, BackupActivity.class);
                break;
            case R.id.file_upload:
                toFileUploadPage();
                break;
            case R.id.file_excel:
                toExcelUpload();
                break;
            case R.id.app_version://版本更新
                // true marks a manual check, so the user gets feedback and the download chain may
                // start.
                checkVersion(true);
                break;
            case R.id.user_protocol:
                WebViewActivity.start(mContext, "https://www.app-portal.example/app/UserAgreement.html", true);
                break;

            case R.id.img_header:
            case R.id.name_user:
            case R.id.phone_user:
            case R.id.email_user:
                // Before user info has loaded there is nothing to edit, so profile taps do
                // nothing.
                if (userInfoEntity == null) {
                    return;
                }
                intent = new Intent(mContext, PersonalInformationActivity.class);
                intent.putExtra("intent_code_other_key", userInfoEntity);
                // Started for a result so onActivityResult can refresh the avatar after editing.
                startActivityForResult(intent, 0);
                break;
            default:
                break;

        }
    }

    private void startOrderList(int fragmentIndex) {
        // OrderActivity receives the chosen tab under the fragmentIndex extra.
        startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("fragmentIndex", fragmentIndex));
    }

    private void toFileUploadPage() {
        FastUtil.startActivity(mContext, FileUploadActivity.class);
    }


    /**
     * EXCEL上传
     */
    private void toExcelUpload() {
        // The stored API token is passed to the web page as a query parameter; it is empty if none
        // is stored.
        String apiToken = (String) SPUtil.get(YLAppLication.getContext(), "apiToken", "");
        String url = "https://new.app-portal.example/backend/";
        // Dropping "/backend" turns a base ending in "/backend/" into one ending in "/", so the
        // page path is appended at the site root.
        url = url.replace("/backend", "");
        url = url + "appWebview/index.html?api_token=" + apiToken;
        WebViewActivity.start(mContext, url, true);
    }

    private void toSettingPage() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * 版本检测
     */
    private void checkVersion(final boolean isMine) {
        // Fixed app id and version string are sent with the build environment; a failure calls
        // fail, which does nothing, so a silent check leaves the label unchanged.
        VersionCheckUtil.get().getVersionUpdate(true, BuildConfig.appEnv, "YOUR_APP_ID", "2.1.0",
                new VersionCheckUtil.OnVersionListener() {
                    @Override
                    public void fail() {
                    }

                    @Override
                    public void success(BaseResponseDataEntity<VersionEntity> entity) {
                        // The callback touches views, so its body is run on the UI thread.
                        getActivity().runOnUiThread(() -> {
                            // A failed or unsuccessful response is treated as up to date, and the
                            // toast appears only for a manual check.
                            if (entity == null || !entity.isSuccess()) {
                                if (isMine) {
                                    ToastUtil.show(R.string.version_latest);
                                }
                                return;
                            }
                            mVersionEntity = entity.getData();
                            // A true result from isLatest is treated as an available update and
                            // turns the tip blue with a new-version notice.
                            if ((mVersionEntity != null) && VersionUtil.isLatest(mVersionEntity.getVersion())) {

                                app_version_tip.setTextColor(ContextCompat.getColor(mContext, R.color.bluecolorTextRemind));
                                app_version_tip.setText("发现新版本");
                                if (isMine) {
                                    // Only a manual tap goes on to the permission check and
                                    // download; the silent check at startup just updates the
                                    // label.
                                    checkFilePermission();
                                }
                            } else {
                                if (isMine) {
                                    ToastUtil.show(R.string.version_latest);
                                }
                            }

                        });

                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, sendUpdateMessage finds no handler, so download callbacks that arrive later
        // are dropped.
        mUpdateProgressHandler = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_ADD_CASE_CALL_FILE) {
            // An empty result array, as from an interrupted prompt, counts as denial and shows the
            // refusal toast.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadApk();
            } else {
                Toast.makeText(getContext(), "您未授权sdcard读取权限，将无法更新版本", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 下载apk
     */
    private void downloadApk() {
        if (mVersionEntity != null) {
            // Shows the update dialog; confirming starts the download from the entity's update
            // URL, while cancelling does nothing.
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

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setBgColor(Color.WHITE)
                .setTitleMainText(R.string.mine);
    }

    /**
     * 显示弹出框
     */
    protected void showDownloadDialog(String path) {
        // A new progress dialog is created for each download; MyHandler later updates and
        // dismisses it.
        mDownloadDialog = new ProgressDialog(mContext);
        mDownloadDialog.show();
        realDownloadApk(path);
    }

    /**
     * 下载
     */
    private void realDownloadApk(String url) {
        // The file lands in the app's internal files directory, under filesDir/youlu/youlu.apk,
        // which installApk rebuilds from the same two fields.
        String pathStr = mContext.getFilesDir() + "/";
        mApkSavePath = pathStr + "youlu";
        DownloadUtil.get().download(url, mApkSavePath, mFileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // Message codes: 1 for progress, 2 for success, 3 for failure; MyHandler maps each
                // to a dialog update.
                sendUpdateMessage(2);
            }

            @Override
            public void onDownloading(int progress) {
                mProgress = progress;
                sendUpdateMessage(1);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                sendUpdateMessage(3);
            }
        });
    }

    /**
     * 下载线程发消息给界面；页面已销毁（handler 已置空）时不再发
     */
    private void sendUpdateMessage(int what) {
        // Copying the field into a local means one read serves both the null check and the send.
        Handler handler = mUpdateProgressHandler;
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    private void installApk() {
        // Guards against a call before realDownloadApk has set the directory.
        if (TextUtils.isEmpty(mApkSavePath) || TextUtils.isEmpty(mFileName)) {
            ToastUtil.show("文件格式错误,安装失败");
            return;
        }
        File apk = new File(mApkSavePath, mFileName);
        // The archive must match this app's package and signatures, or the installer is never
        // opened.
        if (!isSignedLikeThisApp(apk)) {
            ToastUtil.show("安装包校验失败");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // From Android N onward a file URI cannot be shared with another app, so a
            // FileProvider content URI with a read grant is used; the authority must match the
            // provider declared for this package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
                intent.setAction(Intent.ACTION_VIEW);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);

        } catch (Exception e) {
            // Failures to start the installer are only logged, and no message is shown.
            e.printStackTrace();
        }
    }

    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = mContext.getPackageManager();
            String packageName = mContext.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Missing archive info, an unreadable archive or absent signatures all count as a
            // mismatch.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            // A package with another name is rejected even if its signer matches.
            if (!packageName.equals(archive.packageName)) {
                return false;
            }
            // The comparison is by set, so order and duplicates do not matter: archive [A, B]
            // against installed [B, A] passes, while [A] against [A, B] fails.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup failure, such as the package not being found, is treated as a mismatch.
            return false;
        }
    }

    private class MyHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep the fragment alive; messages are
         * ignored once it is collected.
         */
        private final WeakReference<MineFragment> mFragment;

        private MyHandler(Looper looper, MineFragment fragment) {
            super(looper);
            this.mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mFragment.get() != null) {
                switch (msg.what) {
                    case 1:
                        // Shows the last progress stored by the download listener, not a value
                        // carried in the message.
                        mDownloadDialog.setProgress(mProgress);
                        break;
                    case 2:
                        mDownloadDialog.dismiss();
                        // The dialog is closed before installation begins, and installApk then
                        // checks the signature before launching anything.
                        installApk();
                        break;
                    case 3:
                        mDownloadDialog.dismiss();
                        ToastUtil.show("文件下载失败，请重试！");
                        break;
                }
            }
        }
    }

    /**
     * An empty argument bundle is attached; no arguments are read by this fragment.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void startLogin() {
        // Finishing the host activity means back navigation cannot return to this signed-in
        // screen.
        startActivity(new Intent(mContext, LoginActivity.class));
        mContext.finish();
    }

}
