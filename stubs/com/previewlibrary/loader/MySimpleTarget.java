// Stand-in for previewlibrary's loader.MySimpleTarget: how a loader reports the end of one load.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
