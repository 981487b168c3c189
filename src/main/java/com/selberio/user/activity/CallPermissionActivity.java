/*
 * Permission screen for calls. It shows whether microphone and camera are granted, and requests
 * either one when it is missing. Links open the system permission page and the notification
 * settings. Request codes 0 and 1 tie each request to its case in onRequestPermissionsResult,
 * which updates the matching label through setPermissionResult. onResume refreshes only the
 * notification label, so it changes each time the user returns.
 */
package com.selberio.user.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.selberio.user.R;
import com.selberio.utils.NotificationsUtil;
import com.selberio.utils.SystemUtil;

/**
 * @desc 权限设置界面
 */

public class CallPermissionActivity extends FastTitleActivity {

    @BindView(R.id.sacp_tv_start_record_audio)
    TextView sacp_tv_start_record_audio;
    @BindView(R.id.sacp_tv_start_camera)
    TextView sacp_tv_start_camera;
    @BindView(R.id.sacp_tv_start_notification)
    TextView sacp_tv_start_notification;
    @BindView(R.id.sacp_tv_open_system_permission)
    TextView sacp_tv_open_system_permission;

    @Override
    public int getContentLayout() {
        return R.layout.activity_call_permission;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Labels are set before the listeners are attached; initData is currently empty.
        initView();
        initEvent();
        initData();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // The heading is shown as left text, and the centred main title is cleared.
        titleBar.setLeftText("通话权限").setTitleMainText(null);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The microphone and camera labels are set only here and in setPermissionResult. onResume
        // does not refresh them.
        sacp_tv_start_record_audio.setText(ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                ? "开启录音权限"
                : "录音权限，已开启");
        sacp_tv_start_camera.setText(ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                ? "开启摄像头权限"
                : "摄像头权限，已开启");
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        sacp_tv_start_record_audio.setOnClickListener(view -> {//点击开启麦克风权限
            // A click while the permission is already granted does nothing.
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {//没有麦克风权限
                // Request code 0 must match case 0 in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(mContext, new String[]{
                        Manifest.permission.RECORD_AUDIO}, 0);
            }
        });
        sacp_tv_start_camera.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//没有摄像头权限
                // Request code 1 must match case 1 in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.CAMERA}, 1);
            }
        });
        // The package name passed to the settings page is a fixed string, not read from the
        // context.
        sacp_tv_open_system_permission.setOnClickListener(view -> SystemUtil.intentPermissionSettings(mContext, "com.selberio.user"));
        sacp_tv_start_notification.setOnClickListener(view -> NotificationsUtil.getAppDetailSettingIntent(mContext));
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, leaves the labels unchanged.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 0://录音权限返回
                // Each request asks for one permission, so only the first result is read.
                setPermissionResult(0, grantResults[0]);
                break;
            case 1://摄像头权限返回
                setPermissionResult(1, grantResults[0]);
                break;
        }
    }

    /**
     * 权限设置回调
     * @param type   0  录音
     *               1 摄像头
     * @param result 授权结果
     */
    private void setPermissionResult(int type, Integer result) {
        if (result == null) return;
        switch (type) {
            case 0:
                // Any result other than PERMISSION_DENIED shows the granted text. For example,
                // PERMISSION_GRANTED (0) shows "录音权限，已开启" and PERMISSION_DENIED (-1) shows
                // "开启录音权限".
                sacp_tv_start_record_audio.setText(PackageManager.PERMISSION_DENIED == result ?
                        "开启录音权限" : "录音权限，已开启");
                break;
            case 1:
                sacp_tv_start_camera.setText(PackageManager.PERMISSION_DENIED == result
                        ? "开启摄像头权限"
                        : "摄像头权限，已开启");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so coming back from notification settings shows the current
        // state.
        sacp_tv_start_notification.setText(NotificationsUtil.isNotifyEnabled(mContext) ?
                "消息通知栏权限，已开启" : "开启消息通知栏权限");
    }
}
