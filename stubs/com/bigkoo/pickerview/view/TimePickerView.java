// Stand-in for Android-PickerView's view.TimePickerView: one NumberPicker per shown date/time field, kept within the range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected View createColumns(Context context) {
        LinearLayout row = new LinearLayout(context);
        Calendar date = mOptions.date != null ? mOptions.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            // Each column is a plain Android NumberPicker in this stub, while Android-PickerView
            // draws its own wheel views for the columns.
            NumberPicker picker = column(row);
            picker.setMaxValue(Integer.MAX_VALUE);
            picker.setValue(date.get(FIELDS[i]) + shift(FIELDS[i]));
            picker.setWrapSelectorWheel(mOptions.cyclic);
            picker.setVisibility(mOptions.type[i] ? View.VISIBLE : View.GONE);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    selected();
                }
            });
            mPickers[i] = picker;
        }
        selected();
        return row;
    }

    /**
     * Narrows each column to what the range and the fields above it allow (days of the chosen
     * month, the start and end dates), and returns the chosen moment.
     */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        boolean atStart = mOptions.startDate != null;
        boolean atEnd = mOptions.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = i == 0 ? 1900 : c.getActualMinimum(field);
            int max = i == 0 ? 2100 : c.getActualMaximum(field);
            if (atStart) {
                min = Math.max(min, mOptions.startDate.get(field));
            }
            if (atEnd) {
                max = Math.min(max, mOptions.endDate.get(field));
            }
            NumberPicker picker = mPickers[i];
            picker.setMinValue(min + shift(field));
            picker.setMaxValue(Math.max(min, max) + shift(field));
            int value = picker.getValue() - shift(field);
            c.set(field, value);
            atStart = atStart && value == mOptions.startDate.get(field);
            atEnd = atEnd && value == mOptions.endDate.get(field);
        }
        return c;
    }

    /** Months show as 1 to 12. */
    private static int shift(int field) {
        return field == Calendar.MONTH ? 1 : 0;
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(selected().getTime(), v);
        }
    }
}
