/*
 * A RecyclerView that measures as tall as its content by replacing the incoming height spec with
 * AT_MOST and a very large size. Integer.MAX_VALUE >> 2 (536870911) fits in the size bits of a
 * MeasureSpec, whose top two bits hold the mode.
 */
package com.pellefen.red.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       //高度不受父布局限制，按内容全部展开
        heightMeasureSpec = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
