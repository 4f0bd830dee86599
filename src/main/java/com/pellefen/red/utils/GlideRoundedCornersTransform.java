/*
 * Glide transformation that center-crops the image to the requested size and then rounds its
 * corners with a fixed radius. equals, hashCode and the disk cache key are all built from the same
 * ID, radius and corner type. Glide therefore treats two transforms with the same settings as one
 * and reuses cached results only for them.
 */
package com.pellefen.red.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先居中裁剪到目标大小，再按 CornerType 切圆角
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    /**
     * Part of both hashCode and the disk cache key. Changing it makes previously cached results
     * unusable.
     */
    private static final String ID = "com.pellefen.red.utils.GlideRoundedCornersTransform";

    private final int mRadius;
    private final CornerType mCornerType;

    public GlideRoundedCornersTransform(int radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first, so the radius applies at the final output size.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform
                && ((GlideRoundedCornersTransform) o).mRadius == mRadius
                && ((GlideRoundedCornersTransform) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Example: radius 10 with ALL (ordinal 0) gives the ID's hash plus 310.
        return ID.hashCode() + mRadius * 31 + mCornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are ID + radius + corner name, for example ID followed by "10ALL". Equal
        // transforms therefore produce identical keys.
        messageDigest.update((ID + mRadius + mCornerType).getBytes(Charset.forName("UTF-8")));
    }

    public enum CornerType {
        ALL
    }
}
