// Stand-in for previewlibrary's wight.SmoothImageView: the preview's ImageView.
package com.previewlibrary.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SmoothImageView extends ImageView {

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The zoom transition into and out of the preview is not drawn here, so there is nothing to set. */
    public static void setFullscreen(boolean fullscreen) {
    }

    /** See setFullscreen. */
    public static void setDuration(int duration) {
    }
}
