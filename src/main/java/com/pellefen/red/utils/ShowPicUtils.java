/*
 * Opens MyPicGPActivity through the preview library with the given image list, starting at
 * position. The grid manager argument is not passed on.
 */
package com.pellefen.red.utils;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;

import com.pellefen.red.api.bean.UserViewInfo;
import com.pellefen.red.widget.MyPicGPActivity;
import com.previewlibrary.GPreviewBuilder;

import java.util.List;

/**
 * 大图预览，从第 position 张开始
 */
public class ShowPicUtils {

    /**
     * manager 是缩略图所在的网格，这里的预览不做缩放过渡，用不到缩略图的位置
     */
    public static void showPic(Activity activity, List<UserViewInfo> list, int position, GridLayoutManager manager) {
        GPreviewBuilder.from(activity)
                .to(MyPicGPActivity.class)
                .setData(list)
                .setCurrentIndex(position)
                .start();
    }
}
