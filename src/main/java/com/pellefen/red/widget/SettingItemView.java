/*
 * A settings row that inflates a layout holding a name label and a switch into itself, takes its
 * title from the sivTitle XML attribute, and exposes the switch state through getStatus. Each of
 * the three constructors funnels into init, passing null attributes from code.
 */
package com.pellefen.red.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Switch;
import android.widget.TextView;

import com.pellefen.red.R;

public class SettingItemView extends ConstraintLayout {

    private String mTitle;
    private TextView v_name;

    private Switch v_switch;

    public SettingItemView(Context context) {
        super(context);
        init(null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflating with attachToRoot true makes this view the parent of the row's children, so
        // the findViewById calls below must follow it.
        LayoutInflater.from(getContext()).inflate(R.layout.weight_setting_item, this, true);
        v_name = findViewById(R.id.v_name);
        v_switch = findViewById(R.id.v_switch);
        // Without attributes mTitle stays null, so the label starts with no text.
        if (attrs != null) {
            // TypedArray是一个数组容器用于存放属性的值
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemView);
            // 加入text属性为：string    那么对应下面的值为：0
            mTitle = typedArray.getString(R.styleable.SettingItemView_sivTitle);
            // 要将容器进行回收
            typedArray.recycle();
        }
        // The ripple is a default only; a background set by XML or style is kept.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.ripple_color_primarydark);
        }

        v_name.setText(mTitle);
    }


    /**
     * Only the label changes here; mTitle keeps the value read from attributes.
     */
    public void setTitle(String title) {
        v_name.setText(title);
    }

    /**
     * Reads the switch directly, so this reflects any user toggle.
     */
    public boolean getStatus() {
        return v_switch.isChecked();
    }

}
