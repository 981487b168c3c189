/*
 * Asks the backend for the latest app version and passes the answer to a listener. The request
 * carries the app ID and current version, and a flag picks the user or staff client type. A
 * success passes the response on, and any error calls fail without its cause.
 */
package com.selberio.utils;

import android.util.Log;

import com.selberio.constants.Constant;
import com.selberio.entity.common.VersionEntity;
import com.selberio.entity.common.base.BaseRequestParamsEntity;
import com.selberio.entity.common.base.BaseResponseDataEntity;
import com.selberio.retrofit.repository.ApiRepository;


/**
 * 版本检测：向服务端查询最新版本（用户端/员工端共用）
 */
public class VersionCheckUtil {
    private static final String TAG = "VersionCheckUtil";
    /**
     * Created eagerly; the class holds no mutable state.
     */
    private static final VersionCheckUtil instance = new VersionCheckUtil();

    public static VersionCheckUtil get() {
        return instance;
    }

    /**
     * 查询最新版本
     *
     * @param isUser         true：用户端接口；false：员工端接口
     * @param appEnv         当前环境（仅记录日志，服务器地址由 FastRetrofit 的 baseUrl 决定）
     * @param appId          app Id
     * @param currentVersion 当前版本号
     * @param listener       结果回调
     */
    public void getVersionUpdate(boolean isUser, String appEnv, String appId, String currentVersion, OnVersionListener listener) {
        Log.i(TAG, "checkLatestVersion env=" + appEnv + " appId=" + appId + " currentVersion=" + currentVersion);
        // No scheduler is set here, so the listener runs on whatever thread the repository's
        // observable emits on.
        ApiRepository.getInstance().checkLatestVersion(isUser ? Constant.Constants.KEY_CLIENT_TYPE_USER : Constant.Constants.KEY_CLIENT_TYPE_STAFF,
                BaseRequestParamsEntity.getInstance().setAppId(appId).setCurrentVersion(currentVersion))
                .subscribe(listener::success, e -> listener.fail());
    }

    public interface OnVersionListener {
        void fail();

        void success(BaseResponseDataEntity<VersionEntity> entity);
    }
}
