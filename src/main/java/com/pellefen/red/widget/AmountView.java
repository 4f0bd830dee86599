/*
 * Counter widget with decrease and increase buttons around an editable number, sized from styled
 * attributes. The count lives in the amount field: clicks change it and write it to the text, and
 * afterTextChanged parses typed text back into it. Each click reports the new value to an optional
 * listener, with one callback per direction.
 */
package com.pellefen.red.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pellefen.red.R;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = "AmountView";
    private EditText etAmount;
    private Button btnDecrease, btnIncrease;

    private OnAmountChangeListener mListener;
    /**
     * Starts at 1. Clicks keep it at 1 or above, but typed text can set any parsed value, 0
     * included.
     */
    private int amount = 1;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);

        etAmount = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = ta.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without the attribute the field is 26 pixels wide, because getDimensionPixelSize returns
        // the default unconverted. A text size of 0 means the layout's size is kept.
        int etAmountWidth = ta.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 26);
        int etAmountTextSize = ta.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnDecreaseTextSize = ta.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        ta.recycle();

        // One params object is shared by both buttons, so they always get the same width and full
        // height.
        LayoutParams params = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(params);
        btnIncrease.setLayoutParams(params);
        if (btnDecreaseTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnDecreaseTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnDecreaseTextSize);
        }

        etAmount.setLayoutParams(new LayoutParams(etAmountWidth, LayoutParams.MATCH_PARENT));
        if (etAmountTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, etAmountTextSize);
        }

    }

    public void setOnAmountChangeListener(OnAmountChangeListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDecrease:
                // A count below 1 is only signalled, never kept. From 1 the count drops to 0, the
                // text stays "1", the listener receives 0, and the count is reset to 1. From 3 the
                // count becomes 2, the text shows "2" and the listener receives 2. At 0, which
                // only typing can set, the click does nothing.
                if (amount > 0) {
                    amount--;
                    if (amount > 0) {
                        etAmount.setText(amount + "");
                    }
                    if (mListener != null) {
                        mListener.onAmountReduceChange(this, amount);
                    }
                    if (amount == 0) {
                        amount = 1;
                    }
                }
                break;

            case R.id.btnIncrease:
                amount++;
                // Setting the text fires afterTextChanged, which parses the same value back into
                // amount.
                etAmount.setText(amount + "");
                if (mListener != null) {
                    mListener.onAmountAddChange(this, amount);
                }
                break;
            default:
                break;
        }
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, such as a cleared field, leaves the last count unchanged.
        if (s.toString().isEmpty()) {
            return;
        }
        amount = Integer.valueOf(s.toString());
    }

    public interface OnAmountChangeListener {
        void onAmountReduceChange(View view, int amount);

        void onAmountAddChange(View view, int amount);
    }

}
