/*
 * Holds the picture viewer's settings: image list, start position, download folder, number badge,
 * long-press download flag and placeholder. The fields are package-private, so only code in this
 * package reads them, and they are set through the fluent Builder.
 */
package com.selberio.view.pictureviewer;

import java.util.ArrayList;

/**
 * 图片查看器配置，通过 {@link Builder} 创建
 */
public class PictureConfig {

    //图片地址（网络地址、文件路径或 android.resource:// 地址）
    ArrayList<String> listData;
    //初始显示的位置
    int position;
    //图片下载保存目录（应用外部文件目录下的子目录名）
    String downloadPath;
    //是否显示 "当前/总数" 数字标识
    boolean isShowNumber;
    //是否允许长按下载
    boolean needDownload;
    //加载中/加载失败占位图
    int placeHolder;

    public static class Builder {
        /**
         * Builder writes straight into this one config object, and build returns that same
         * instance. Setters called after build still change it, and a second build gives the same
         * object.
         */
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> listData) {
            config.listData = listData;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            config.downloadPath = downloadPath;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            config.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            config.needDownload = needDownload;
            return this;
        }

        //方法名沿用调用处的拼写
        public Builder setPlacrHolder(int placeHolder) {
            config.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
