package com.pellefen.red.utils;

import android.graphics.Bitmap;

/**
 * 快速模糊：横竖两遍盒式模糊，重复两次近似高斯模糊
 */
public class FastBlur {

    /**
     * canReuseInBitmap 为 true 且原图可改时直接改原图，否则在副本上模糊；radius 小于 1 时不模糊
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int i = 0; i < 2; i++) {
            blurLines(pix, tmp, h, w, w, 1, radius);
            blurLines(tmp, pix, w, h, 1, w, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对 lines 条长 len 的线做滑动窗口平均：第 n 条线从 n * lineStep 开始，相邻像素相隔 step
     */
    private static void blurLines(int[] src, int[] dst, int lines, int len, int lineStep, int step, int radius) {
        int div = radius * 2 + 1;
        for (int n = 0; n < lines; n++) {
            int start = n * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                int c = src[start + clamp(k, len) * step];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[start + i * step] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | b / div;
                int out = src[start + clamp(i - radius, len) * step];
                int in = src[start + clamp(i + radius + 1, len) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
