/*
 * Hands whatever path object the banner supplies straight to Glide, so any model Glide accepts,
 * such as a resource id or a URL, is loaded into the view.
 */
package com.pellefen.red.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 图片加载，图片可以是资源 id 或地址
 */
public class BannerLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
