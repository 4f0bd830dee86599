/*
 * Custom title bar that inflates base_toolbar into itself and offers setters for the centred
 * title, a left icon, a right text button and a right icon button. The left and right controls are
 * made visible by their setters, and nothing here hides them again.
 */
package com.pellefen.red.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellefen.red.base.R;

/**
 * 标题栏：左侧返回图标、居中标题、右侧文字按钮和图标按钮
 */
public class MyToolbar extends RelativeLayout {

    private ImageView vLeft;
    private TextView vTitle;
    private TextView vRightText;
    private ImageView vRightIcon;

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated views become children of this layout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.base_toolbar, this, true);
        vLeft = findViewById(R.id.v_toolbar_left);
        vTitle = findViewById(R.id.v_toolbar_title);
        vRightText = findViewById(R.id.v_toolbar_right_text);
        vRightIcon = findViewById(R.id.v_toolbar_right_icon);
    }

    public void setTitle(String title) {
        vTitle.setText(title);
    }

    public void setLeftIconOnclick(OnClickListener listener) {
        // Setting the click listener also shows the left icon, so callers need no separate
        // visibility call.
        vLeft.setVisibility(VISIBLE);
        vLeft.setOnClickListener(listener);
    }

    public void setRightTextButton(String text, int drawableRes, OnClickListener listener) {
        // Sets a background drawable and the fixed text colour col_fff, then hands off to the
        // two-argument overload for the text, visibility and click listener.
        vRightText.setBackgroundResource(drawableRes);
        vRightText.setTextColor(getResources().getColor(R.color.col_fff));
        setRightTextButton(text, listener);
    }

    /**
     * Leaves colour and background alone, so styling from setRightText or the three-argument
     * overload stays in place.
     */
    public void setRightTextButton(String text, OnClickListener listener) {
        vRightText.setText(text);
        vRightText.setVisibility(VISIBLE);
        vRightText.setOnClickListener(listener);
    }

    /**
     * colorRes is a colour resource id, not a colour value. No click listener is set here; use
     * setRightOnclick for that.
     */
    public void setRightText(String text, int colorRes) {
        vRightText.setText(text);
        vRightText.setTextColor(getResources().getColor(colorRes));
        vRightText.setVisibility(VISIBLE);
    }

    public void setRightOnclick(OnClickListener listener) {
        vRightText.setOnClickListener(listener);
    }

    /**
     * Direct access for styling that the setters do not cover.
     */
    public TextView getRightTextButtonView() {
        return vRightText;
    }

    public void setRightIconButton(int iconRes, OnClickListener listener) {
        vRightIcon.setImageResource(iconRes);
        vRightIcon.setVisibility(VISIBLE);
        vRightIcon.setOnClickListener(listener);
    }
}
