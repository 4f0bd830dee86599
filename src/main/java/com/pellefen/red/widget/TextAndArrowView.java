/*
 * A row with a title label and a trailing arrow that inflates its layout into itself and takes its
 * initial text from the tavTitle XML attribute. All three constructors funnel into init;
 * construction from code passes null attributes.
 */
package com.pellefen.red.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pellefen.red.R;

public class TextAndArrowView extends ConstraintLayout {

    private String mTitle;
    private TextView v_name;

    public TextAndArrowView(Context context) {
        super(context);
        init(null);
    }

    public TextAndArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextAndArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The inflated children become children of this view, so the lookup of v_name must come
        // after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.weight_text_and_arrow_item, this, true);
        v_name = findViewById(R.id.v_name);
        if (attrs != null) {
            // TypedArray是一个数组容器用于存放属性的值
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextAndArrowView);
            // 加入text属性为：string    那么对应下面的值为：0
            mTitle = typedArray.getString(R.styleable.TextAndArrowView_tavTitle);
            // 要将容器进行回收
            typedArray.recycle();
        }
        // Applies the default ripple only if no background came from XML or style.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.ripple_color_primarydark);
        }

        v_name.setText(mTitle);
    }


    /**
     * Updates the label only; mTitle is left unchanged.
     */
    public void setTitle(String title) {
        v_name.setText(title);
    }

}
