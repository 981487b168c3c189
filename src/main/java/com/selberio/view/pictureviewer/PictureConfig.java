package com.selberio.view.pictureviewer;

import java.util.ArrayList;

/**
 * 图片查看器配置，通过 {@link Builder} 创建
 */
public class PictureConfig {

    //图片地址（网络地址、文件路径或 android.resource:// 地址）
    private ArrayList<String> listData;
    //初始显示的位置
    private int position;
    //图片下载保存目录（应用外部文件目录下的子目录名）
    private String downloadPath;
    //是否显示 "当前/总数" 数字标识
    private boolean isShowNumber;
    //是否允许长按下载
    private boolean needDownload;
    //加载中/加载失败占位图
    private int placeHolder;

    private PictureConfig(Builder builder) {
        this.listData = builder.listData == null ? new ArrayList<String>() : builder.listData;
        this.position = builder.position;
        this.downloadPath = builder.downloadPath;
        this.isShowNumber = builder.isShowNumber;
        this.needDownload = builder.needDownload;
        this.placeHolder = builder.placeHolder;
    }

    public ArrayList<String> getListData() {
        return listData;
    }

    public int getPosition() {
        return position;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public boolean isShowNumber() {
        return isShowNumber;
    }

    public boolean isNeedDownload() {
        return needDownload;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public static class Builder {
        private ArrayList<String> listData;
        private int position;
        private String downloadPath;
        private boolean isShowNumber;
        private boolean needDownload;
        private int placeHolder;

        public Builder() {
        }

        //图片地址列表
        public Builder setListData(ArrayList<String> listData) {
            this.listData = listData;
            return this;
        }

        //初始显示的位置
        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        //图片下载保存目录
        public Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        //是否显示数字标识
        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        //是否允许长按下载
        public Builder needDownload(boolean needDownload) {
            this.needDownload = needDownload;
            return this;
        }

        //占位图（方法名沿用调用处的拼写）
        public Builder setPlacrHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
