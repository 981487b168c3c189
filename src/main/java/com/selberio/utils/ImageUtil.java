package com.selberio.utils;

import android.content.Context;

import com.aries.library.fast.R;
import com.selberio.view.pictureviewer.ImagePagerActivity;
import com.selberio.view.pictureviewer.PictureConfig;

import java.util.ArrayList;
import java.util.List;

public class ImageUtil {

    /**
     * 图片查看器启动
     *
     * @param context
     * @param pathList
     */
    public static void imageConfig(Context context, String pathList) {
        imageConfig(context, pathList, 0);
    }

    /**
     * 图片查看器启动
     *
     * @param context
     * @param pathList
     * @param position
     */
    public static void imageConfig(Context context, String pathList, int position) {
        List<String> list = new ArrayList<>();
        list.add(pathList);
        imageConfig(context, list, position, false);
    }

    /**
     * 图片查看器启动
     *
     * @param context
     * @param pathList
     * @param position
     */
    public static void imageConfig(Context context, String pathList, int position, boolean isShowNumber) {
        ArrayList<String> list = new ArrayList<>();
        list.add(pathList);
        imageConfig(context, list, position, isShowNumber);
    }

    /**
     * 图片查看器启动
     *
     * @param context
     * @param pathList
     * @param position
     */
    public static void imageConfig(Context context, List<String> pathList, int position) {
        imageConfig(context, pathList, position, true);
    }

    /**
     * 图片查看器启动
     *
     * @param context
     * @param list
     * @param position
     */
    public static void imageConfig(Context context, List<String> list, int position, boolean isShowNumber) {
        ImagePagerActivity.startActivity(context, new PictureConfig.Builder()
                .setListData((ArrayList<String>) list)// 图片地址
                .setPosition(position)//图片位置
                .setDownloadPath("pictureviewer")// 图片下载保存目录
                .setIsShowNumber(isShowNumber)//使用数字标识
                .needDownload(true)//使用长按下载
                .setPlacrHolder(R.drawable.ic_image_error)// 加载失败占位图
                .build());
    }

}
