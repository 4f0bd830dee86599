/*
 * Row-style ConstraintLayout inflated from a layout with a title, a large icon, content text, a
 * right icon, a right tip and a must-input marker. The title and right tip can come from XML
 * attributes at construction. After that, setters and getters read and write the child text views
 * directly, and the two visibility setters switch the right icon and the marker between visible
 * and gone.
 */
package com.pellefen.red.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellefen.red.R;

public class DefaultIntentView extends ConstraintLayout {
    private String mTitle;
    private String mRightTip;

    private TextView v_name;
    private ImageView v_big_icon;
    private TextView v_content;
    private ImageView v_right_icon;
    private TextView v_right_tip;
    private ImageView v_is_must_input;

    public DefaultIntentView(Context context) {
        super(context);
        // Views created in code get no attributes, so the title and tip start as null text.
        init(null);
    }

    public DefaultIntentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DefaultIntentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // Attaching to this view places the layout's children inside this ConstraintLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.weight_intent_item, this, true);
        v_name = findViewById(R.id.v_name);
        v_big_icon = findViewById(R.id.v_big_icon);
        v_content = findViewById(R.id.v_content);
        v_right_icon = findViewById(R.id.v_right_icon);
        v_right_tip = findViewById(R.id.v_right_tip);

        v_is_must_input = findViewById(R.id.v_is_must_input);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DefaultIntentView);
            mTitle = typedArray.getString(R.styleable.DefaultIntentView_intentTitle);
            mRightTip = typedArray.getString(R.styleable.DefaultIntentView_rightTip);
            typedArray.recycle();
        }

        // A background from XML or a style is kept. Only a view with none gets the default ripple
        // drawable.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.ripple_color_primarydark);
        }

        // Text set here can be replaced later by setTitle and setRightText.
        v_name.setText(mTitle);
        v_right_tip.setText(mRightTip);
    }

    public void setRightIconVisibility(boolean visibility) {
        v_right_icon.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setMustInputVisibility(boolean visibility) {
        v_is_must_input.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setContentText(String text) {
        v_content.setText(text);
    }


    public void setRightText(String text) {
        v_right_tip.setText(text);
    }

    public void setTitle(String title) {
        v_name.setText(title);
    }

    /**
     * Getters return the text currently shown, so they reflect the XML values until a setter
     * changes them.
     */
    public String getContentText() {
        return v_content.getText().toString();
    }

    public String getRightText() {
        return v_right_tip.getText().toString();
    }

    public String getTitle() {
        return v_name.getText().toString();
    }
}
