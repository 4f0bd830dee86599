// Stand-in for previewlibrary's wight.BezierBannerView: the dot indicator's place; GPreviewActivity counts pages in ltAddDot instead and hides it.
package com.previewlibrary.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BezierBannerView extends View {

    public BezierBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
