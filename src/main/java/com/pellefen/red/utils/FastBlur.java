/*
 * Passes the bitmap, radius and reuse flag unchanged to glide-transformations' FastBlur and
 * returns its result.
 */
package com.pellefen.red.utils;

import android.graphics.Bitmap;

/**
 * 快速模糊，用 glide-transformations 的 FastBlur
 */
public class FastBlur {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        return jp.wasabeef.glide.transformations.internal.FastBlur.blur(sentBitmap, radius, canReuseInBitmap);
    }
}
