/*
 * Application startup. It keeps a static application context, initialises the base framework and
 * sets the Retrofit base URL. It adds an OkHttp interceptor that appends the stored login token to
 * each request. It also listens for the IM forced-offline event to open the login screen, and
 * initialises the file-viewing kernel.
 */
package com.selberio.user.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.aries.library.fast.FastManager;
import com.aries.library.fast.retrofit.FastRetrofit;
import com.aries.library.fast.util.SPUtil;
import com.selberio.tbs.utils.X5Utils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Application：初始化接口地址、接口令牌等
 */
public class YLAppLication extends Application {
    //接口地址的设置项（系统属性），默认正式服务器
    public static final String KEY_BASE_URL = "selberio.baseUrl";
    public static final String BASE_URL = "https://new.app-portal.example/backend/";

    /**
     * Set in onCreate, so it stays null until the application has been created.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        FastManager.init(this);
        // Uses the system property when it is set, otherwise the default server URL.
        FastRetrofit.getInstance().setBaseUrl(System.getProperty(KEY_BASE_URL, BASE_URL));
        //登录后的令牌随每个请求以 api_token 发送
        FastRetrofit.getInstance().getOkHttpClientBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            // Read from shared preferences on every request, so a token saved after login applies
            // at once without rebuilding the client.
            String token = (String) SPUtil.get(context, "apiToken", "");
            // Without a token the request goes out unchanged.
            if (TextUtils.isEmpty(token)) {
                return chain.proceed(request);
            }
            // Adds api_token as a query parameter and keeps any existing query; for example
            // …/list?page=1 becomes …/list?page=1&api_token=<token>.
            HttpUrl url = request.url().newBuilder().addQueryParameter("api_token", token).build();
            return chain.proceed(request.newBuilder().url(url).build());
        });
        //账号在另一台手机上登录，IM 强制下线：跳转到登录页并弹窗提示
        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onForceOffline() {
                // NEW_TASK is required here because the activity is started from the application
                // context, not from an activity.
                startActivity(new Intent(context, LoginActivity.class)
                        .putExtra("intent_code_other_key", "logout")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        //腾讯TBS文件浏览内核
        X5Utils.initX5(this);
    }
}
