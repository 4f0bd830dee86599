/*
 * Snapshots an ImageView by drawing it onto a new RGB_565 bitmap of its current width and height;
 * RGB_565 stores no alpha, so transparency is not kept.
 */
package com.pellefen.red.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

public class ScreenShotUtil {

    private Context mContext;

    public ScreenShotUtil(Context mContext) {
        this.mContext = mContext;
    }

    public Bitmap getImageViewBitmap(ImageView v) {  // v是需要截屏的控件
        if (v == null) {  //控件为空
            return null;
        }

        int height = v.getHeight();  //取出控件的高度和宽度
        int width = v.getWidth();
        // createBitmap throws when either size is 0, as for a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);  //生成相应大小的图像
        Canvas canvas = new Canvas(bitmap);  //创建canvas
        v.draw(canvas);  //将view画到canvas上

        return bitmap;  //将图像返回

    }


}
