// Stand-in for Android-PickerView's view.OptionsPickerView: up to three linked NumberPicker columns of items.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private NumberPicker mPicker1;
    private NumberPicker mPicker2;
    private NumberPicker mPicker3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /** The second and third lists, when given, hold the items under each item of the column before. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
    }

    @Override
    protected View createColumns(Context context) {
        LinearLayout row = new LinearLayout(context);
        NumberPicker.OnValueChangeListener linked = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLinked();
            }
        };
        mPicker1 = column(row);
        mPicker2 = column(row);
        mPicker3 = column(row);
        mPicker1.setOnValueChangedListener(linked);
        mPicker2.setOnValueChangedListener(linked);
        fill(mPicker1, mOptions1);
        mPicker1.setValue(mOptions.option1);
        fillLinked();
        mPicker2.setValue(mOptions.option2);
        fillLinked();
        mPicker3.setValue(mOptions.option3);
        return row;
    }

    private void fillLinked() {
        mPicker2.setVisibility(mOptions2 == null ? View.GONE : View.VISIBLE);
        mPicker3.setVisibility(mOptions3 == null ? View.GONE : View.VISIBLE);
        if (mOptions2 != null) {
            fill(mPicker2, mOptions2.get(mPicker1.getValue()));
        }
        if (mOptions3 != null) {
            fill(mPicker3, mOptions3.get(mPicker1.getValue()).get(mPicker2.getValue()));
        }
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(false);
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mPicker1.getValue(),
                    mOptions2 == null ? 0 : mPicker2.getValue(), mOptions3 == null ? 0 : mPicker3.getValue(), v);
        }
    }
}
