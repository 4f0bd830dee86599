// Stand-in for Android-PickerView's view.OptionsPickerView: one NumberPicker column of items.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1;
    private NumberPicker mPicker1;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /** Only the first column is shown; the second and third lists are not used. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items;
    }

    @Override
    protected View createColumns(Context context) {
        LinearLayout row = new LinearLayout(context);
        mPicker1 = column(row);
        fill(mPicker1, mOptions1);
        mPicker1.setValue(mOptions.option1);
        return row;
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(false);
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.optionsSelectListener != null) {
            // options2 and options3 are always 0 in this stub, unlike the library, which reports
            // the second and third wheels' positions.
            mOptions.optionsSelectListener.onOptionsSelect(mPicker1.getValue(), 0, 0, v);
        }
    }
}
