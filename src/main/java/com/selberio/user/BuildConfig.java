package com.selberio.user;

/**
 * 构建配置（Gradle 生成的 BuildConfig 在 Maven 构建下手写）
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.selberio.user";
    public static final int VERSION_CODE = 210;
    public static final String VERSION_NAME = "2.1.0";
    //1：应用商店包（不显示协议勾选，同意弹窗决定是否继续）
    public static final int isStoreType = 0;
    //服务器环境
    public static final String appEnv = "release";
}
