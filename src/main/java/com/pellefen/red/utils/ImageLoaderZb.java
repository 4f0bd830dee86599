/*
 * Loads a URL into an ImageView through Glide with one of three option sets: plain,
 * circle-cropped, or center-cropped with 6 dp rounded corners. Every path goes through show, which
 * uses one placeholder for both loading and error, so an empty or failing URL leaves the
 * placeholder visible.
 */
package com.pellefen.red.utils;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pellefen.red.base.utils.ViewUtil;

/**
 * Glide 加载图片，地址为空时显示占位色
 */
public class ImageLoaderZb {

    public static void load(String url, ImageView view) {
        show(url, view, new RequestOptions());
    }

    public static void loadImg(String url, ImageView view) {
        load(url, view);
    }

    /** 圆形头像 */
    public static void loadRadiusHead(String url, ImageView view) {
        show(url, view, RequestOptions.circleCropTransform());
    }

    /** 圆角图片 */
    public static void loadRadiusImg(String url, ImageView view) {
        // The 6 dp radius is converted to pixels, so corners look the same at every screen
        // density.
        show(url, view, RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCorners(ViewUtil.dpToPx(6, view.getContext())))));
    }

    private static void show(String url, ImageView view, RequestOptions options) {
        ColorDrawable placeholder = new ColorDrawable(0xFFDDDDDD);
        // Binding Glide to the application context means the request is not tied to an activity or
        // fragment lifecycle and is not paused when the screen goes away.
        Glide.with(view.getContext().getApplicationContext())
                .load(url)
                .apply(options.placeholder(placeholder).error(placeholder))
                .into(view);
    }
}
