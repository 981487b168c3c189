/*
 * Prompts the user to grant notification, overlay, Vivo or Xiaomi background-launch and
 * lock-screen, and audio and camera permissions. One shared instance holds the brand dialogs and
 * two flags, so repeat calls reuse dialogs and skip prompts already shown. requestPermission runs
 * the notification check and then the overlay check. Each shows a single-button dialog whose
 * button asks PermissionUtil for the permission. requestBackgroundPermission reads the brand state
 * through BackgroundPermissionUtil and offers either the system permission page or an ImageUtil
 * picture viewer with step-by-step screenshots.
 */
package com.selberio.utils;

import android.app.Activity;
import android.content.Context;

import com.aries.library.fast.R;
import com.aries.library.fast.util.SPUtil;
import com.aries.library.fast.util.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.selberio.view.pictureviewer.ImagePagerActivity;
import com.selberio.views.ExitChatGroupDialog;
import com.selberio.views.OpenPermissionSettingsDialog2;

import java.util.ArrayList;
import java.util.List;

public class MainPermissionUtil {

    /**
     * These dialogs are kept between calls and are rebuilt only when requestBackgroundPermission
     * runs for a different activity than the one recorded as owner.
     */
    private OpenPermissionSettingsDialog2 vivoDialog;
    private OpenPermissionSettingsDialog2 xiaoMiDialog;

    private MainPermissionUtil() {
    }

    /**
     * Holder's static field is initialised when Holder is first loaded, that is, on the first
     * getInstance call; JVM class-loading rules then give one shared instance.
     */
    public static MainPermissionUtil getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static MainPermissionUtil instance = new MainPermissionUtil();
    }

    /**
     * Both checks run in this order on each call, and either may open a dialog, so two dialogs can
     * be showing at once.
     */
    public void requestPermission(final Activity activity) {
        alertNotifications(activity);
        alertWindowAlert(activity);
    }

    //是否提示通知栏权限
    private boolean isAlertNotifications = false;

    /***
     * 请求通知栏权限
     * @param context
     */
    private void alertNotifications(final Context context) {
        // isAlertNotifications stays true after the first prompt, so later calls show nothing
        // until the permission callback reports the permission granted and clears the flag.
        if (XXPermissions.isGranted(context, Permission.NOTIFICATION_SERVICE)) {
            //已开启通知栏权限
        } else {
            //未开启通知栏权限
            if (isAlertNotifications) {//已提示
            } else {//首次提示
                isAlertNotifications = true;
                // No cancel button is shown, so the dialog closes from here only when the positive
                // path reports the permission as open.
                new ExitChatGroupDialog(context)
                        .setTitleResourceId(R.string.common_tip)
                        .setMessage("为方便查看即时消息，请开启通知栏权限")
                        .setPositive(R.string.common_sure)
                        .setShowCancel(false)
                        .setOnClickBottomListener(new ExitChatGroupDialog.OnClickBottomListener() {

                            @Override
                            public void onPositiveClick(ExitChatGroupDialog dialog) {
                                PermissionUtil.getInstance().requestNotification(new PermissionUtil.OnPermissionListener() {
                                    @Override
                                    public void onStatus(boolean isOpen) {
                                        // A false status leaves the dialog open and the flag set,
                                        // so the user can press the button again.
                                        if (isOpen) {//已开启通知栏权限
                                            dialog.dismiss();
                                            isAlertNotifications = false;
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onNegativeClick(ExitChatGroupDialog dialog) {
                            }

                        }).show();
            }
        }
    }

    //是否提示悬浮窗权限
    private boolean isAlertWindowAlert = false;

    /***
     * 请求悬浮窗权限
     * @param context
     */
    private void alertWindowAlert(final Context context) {
        // Same once-until-granted pattern as the notification prompt, driven by isAlertWindowAlert
        // and the overlay permission.
        if (XXPermissions.isGranted(context, Permission.SYSTEM_ALERT_WINDOW)) {
            //已开启悬浮窗权限
        } else {
            //未开启悬浮窗权限
            if (isAlertWindowAlert) {//已提示
            } else {//首次提示
                isAlertWindowAlert = true;
                new ExitChatGroupDialog(context)
                        .setTitleResourceId(R.string.common_tip)
                        .setMessage("为方便接听语音和视频来电，请开启悬浮窗权限")
                        .setPositive(R.string.common_sure)
                        .setShowCancel(false)
                        .setOnClickBottomListener(new ExitChatGroupDialog.OnClickBottomListener() {

                            @Override
                            public void onPositiveClick(ExitChatGroupDialog dialog) {
                                PermissionUtil.getInstance().requestAlertWindow(new PermissionUtil.OnPermissionListener() {
                                    @Override
                                    public void onStatus(boolean isOpen) {
                                        if (isOpen) {//已开启悬浮窗权限
                                            dialog.dismiss();
                                            isAlertWindowAlert = false;
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onNegativeClick(ExitChatGroupDialog dialog) {
                            }

                        }).show();
            }
        }
    }

    public void requestBackgroundPermission(Activity activity) {
        requestBackgroundPermission(activity, 0);
    }

    /**
     * A type of 1 selects the staff screenshot set, and any other value selects the default set.
     * The whole method returns early once the integer stored under show_background_dialog through
     * SPUtil is above 0.
     */
    public void requestBackgroundPermission(Activity activity, int type) {
        //已记录显示过后台权限弹窗时不再提示
        if (SPUtil.getInteger("show_background_dialog") > 0)
            return;
        if (BrandUtil.isBrandVivo()) {
            int backgroundResult = BackgroundPermissionUtil.getVivoBgStartActivityPermissionStatus(activity);
            int lockScreenResult = BackgroundPermissionUtil.getVivoLockStatus(activity);
            // Either state equal to 1 triggers the prompt. Because BackgroundPermissionUtil also
            // returns 1 when the provider can't be read, a failed query shows the dialog too.
            if (1 == backgroundResult || 1 == lockScreenResult) {
                // Comparing the owner keeps a dialog built for an earlier activity from being
                // shown on this one.
                if (vivoDialog == null || vivoDialog.getOwnerActivity() != activity) {
                    vivoDialog = new OpenPermissionSettingsDialog2(activity)
                            .setTitle(activity.getString(R.string.common_hint))
                            .setMessage(activity.getString(R.string.permission_hint) +
                                    "\n\n设置-应用与权限-应用管理-有录网-权限-单项权限设置-后台同界面/锁屏显示")
                            .setNegative("开启图示")
                            .setCanceledOnOutside(false)
                            .setOnClickBottomListener(new OpenPermissionSettingsDialog2.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick(OpenPermissionSettingsDialog2 dialog) {
                                    dialog.dismiss();
                                    // Opens the app's permission settings page through
                                    // XXPermissions.
                                    XXPermissions.startPermissionActivity(activity);
                                }

                                @Override
                                public void onNegativeClick(OpenPermissionSettingsDialog2 dialog) {
                                    dialog.dismiss();
                                    List<String> list = new ArrayList();
                                    // The three screenshot resources are turned into URIs and
                                    // shown in order from the first, with page numbers.
                                    list.add(ImagePagerActivity.getMipmapToUri(activity, 1 == type ? R.mipmap.ic_vivo_permission_staff_1 : R.mipmap.ic_vivo_permission_1));
                                    list.add(ImagePagerActivity.getMipmapToUri(activity, 1 == type ? R.mipmap.ic_vivo_permission_staff_2 : R.mipmap.ic_vivo_permission_2));
                                    list.add(ImagePagerActivity.getMipmapToUri(activity, 1 == type ? R.mipmap.ic_vivo_permission_staff_3 : R.mipmap.ic_vivo_permission_3));
                                    ImageUtil.imageConfig(activity, list, 0, true);
                                }
                            });
                    // The owner recorded here is what the check above compares against on the next
                    // call.
                    vivoDialog.setOwnerActivity(activity);
                }
                // isShowing keeps the same dialog from being shown twice when the method runs
                // again while it is open.
                if (!vivoDialog.isShowing()) {
                    vivoDialog.show();
                }
            }
        }
        // This is a separate check rather than an else branch, so both brand checks run on every
        // call.
        if (BrandUtil.isBrandXiaoMi()) {
            boolean isBack = BackgroundPermissionUtil.isAllowedBackPopPermission(activity);
            boolean isLock = BackgroundPermissionUtil.canShowLockView(activity);
            // Either check failing, or its reflective call throwing, counts as not granted and
            // opens the dialog.
            if (!isBack || !isLock) {
                if (xiaoMiDialog == null || xiaoMiDialog.getOwnerActivity() != activity) {
                    xiaoMiDialog = new OpenPermissionSettingsDialog2(activity)
                            .setTitle(activity.getString(R.string.common_hint))
                            .setMessage(activity.getString(R.string.permission_hint) +
                                    "\n\n开启步骤：设置-应用设置-应用管理-应用权限管理-有录网-后台弹出界面/锁屏显示")
                            .setNegative("开启图示")
                            .setCanceledOnOutside(false)
                            .setOnClickBottomListener(new OpenPermissionSettingsDialog2.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick(OpenPermissionSettingsDialog2 dialog) {
                                    dialog.dismiss();
                                    XXPermissions.startPermissionActivity(activity);
                                }

                                @Override
                                public void onNegativeClick(OpenPermissionSettingsDialog2 dialog) {
                                    dialog.dismiss();
                                    List<String> list = new ArrayList();
                                    // Xiaomi uses two screenshots instead of three, chosen by type
                                    // in the same way.
                                    list.add(ImagePagerActivity.getMipmapToUri(activity, 1 == type ? R.mipmap.ic_xiao_mi_permission_staff_1 : R.mipmap.ic_xiao_mi_permission_1));
                                    list.add(ImagePagerActivity.getMipmapToUri(activity, 1 == type ? R.mipmap.ic_xiao_mi_permission_staff_2 : R.mipmap.ic_xiao_mi_permission_2));
                                    ImageUtil.imageConfig(activity, list, 0, true);
                                }
                            });
                    xiaoMiDialog.setOwnerActivity(activity);
                }
                if (!xiaoMiDialog.isShowing()) {
                    xiaoMiDialog.show();
                }
            }
        }
    }

    public void requestAudio(Activity activity) {
        // A denial only shows a toast asking the user to turn on recording.
        XXPermissions.with(activity)
                .permission(Permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.show("请打开录音权限");
                    }
                });
    }

    public void requestCamera(Activity activity) {
        XXPermissions.with(activity)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }

}
