/*
 * Implements the preview library's loader with Glide. Still images and GIFs are loaded into the
 * given view, with a listener that reports each load's outcome to the library's MySimpleTarget.
 * The library's stop and clear-memory hooks are passed on to Glide.
 */
package com.pellefen.red.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * 大图预览的 Glide 加载
 */
public class ZoomImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
        // Glide.with(fragment) ties the request to that fragment's lifecycle, so it pauses and
        // clears with the fragment.
        Glide.with(context).asBitmap().load(path)
                .listener(new Listener<Bitmap>(simpleTarget))
                .into(imageView);
    }

    @Override
    public void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
        Glide.with(context).asGif().load(path)
                .listener(new Listener<GifDrawable>(simpleTarget))
                .into(imageView);
    }

    @Override
    public void onStop(Fragment context) {
        // Pauses this fragment's Glide requests.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(c).clearMemory();
    }

    private static class Listener<T> implements RequestListener<T> {
        private final MySimpleTarget mTarget;

        Listener(MySimpleTarget target) {
            mTarget = target;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            // Returning false lets Glide go on to its normal failure handling for the view; true
            // would stop it.
            mTarget.onLoadFailed(null);
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false lets Glide put the resource into the ImageView; true would leave the
            // view unset.
            mTarget.onResourceReady();
            return false;
        }
    }
}
