/*
 * Shows pickerview wheels and reports the user's confirmed choice through listeners set
 * beforehand. There are three: a date or date-time wheel limited to ages 18 to 50 with a default
 * 30 years back, a date or date-time wheel starting today, and a one-column list. Both time
 * pickers read the default as text, splitting on whitespace, then on '-' and ':', and the chosen
 * format decides how many of those parts are used, so the default must match it. A confirmed date
 * goes back as text in the same format through getTime; with no listener set, a confirmation is
 * dropped.
 */
package com.pellefen.red.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.pellefen.red.R;
import com.pellefen.red.base.utils.ValidateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectorUtils {

    private OnTimePickerConfirm onTimeConfirmListener;
    private OnPvOptionsConfirm onPvOptionsListener;

    /**
     * Static, so every instance shares it; getTime replaces it with a new formatter on each call.
     */
    private static SimpleDateFormat sf;
    private static String selectText;
    private static String mTime;
    private Date mParse;

    /**
     * Builds a fresh formatter for the given pattern, so the returned text has the shape the
     * caller asked for.
     */
    private static String getTime(Date data, String format) {
        sf = new SimpleDateFormat(format);
        return sf.format(data);
    }

    public void setOnTimeConfirmListener(OnTimePickerConfirm onTimeConfirmListener) {
        this.onTimeConfirmListener = onTimeConfirmListener;
    }

    public void setOnPvOptionsListener(OnPvOptionsConfirm onPvOptionsListener) {
        this.onPvOptionsListener = onPvOptionsListener;
    }

    /**
     * 初始化生日时间选择器。50-18岁。
     *
     * @param context     context
     * @param format      1. 年月日选择时为yyyy-MM-dd；
     *                    1，2。年月日时分选择为 yyyy-MM-dd  HH:mm；
     *                    1，2，3。年月日时分秒为 yyyy-MM-dd  HH:mm:ss。
     * @param type        切换类型。
     *                    <p>
     *                    format = "yyyy-MM-dd"；
     *                    boolean[] type = {true, true, true, false, false, false};
     *                    <p>
     *                    format = "yyyy-MM-dd  HH:mm"；
     *                    boolean[] type = {true, true, true, true, true, false}；
     *                    <p>
     *                    format = "yyyy-MM-dd  HH:mm:ss"；
     *                    boolean[] type = {true, true, true, true, true, true}；
     * @param defaultDate 默认时间，全格式,中间为特殊符号只隔开 用于显示
     */
    public void initTimePickerBirth(final Context context, final String format, boolean[] type, String defaultDate) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Each Calendar starts at now; the three-argument set below changes only year, month and
        // day and keeps the time of day.
        Calendar selectedDate = Calendar.getInstance();
        //开始时间 减五十岁  结束时间 减十八岁
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(new Date());// 当期日期
        // The date part before any whitespace is split on '-', giving year, month and day as text.
        String[] areaorg = currentDate.split("\\s+")[0].split("\\-");
        // 默认选择时间 减三十岁
        int year = Integer.parseInt(areaorg[0]) - 30;
        // Fallback default is 30 years before today at the current time, in the y-M-d H:m:s shape
        // the parsing below expects.
        String mFormat = year + "-" + Integer.parseInt(areaorg[1]) + "-" + Integer.parseInt(areaorg[2]) + " " + new SimpleDateFormat("HH:mm:ss").format(new Date());

        // Calendar months count from 0, hence the minus 1. With the current year Y, the range runs
        // from Y-50 to Y-18 on today's month and day.
        startDate.set(Integer.parseInt(areaorg[0]) - 50, Integer.parseInt(areaorg[1]) - 1, Integer.parseInt(areaorg[2]));
        endDate.set(Integer.parseInt(areaorg[0]) - 18, Integer.parseInt(areaorg[1]) - 1, Integer.parseInt(areaorg[2]));
        // 获取选择时间
        if (ValidateUtil.isEmpty(defaultDate)) {
            // An empty default falls back to the 30-years-back value built above.
            defaultDate = mFormat;
        }

        // Any run of whitespace splits date from time, so both the single space in the fallback
        // and the two spaces in the format constants work. For the two time formats the default
        // needs a time part, else yearAndTime[1] is missing.
        String[] yearAndTime = defaultDate.split("\\s+");
        String[] dataYears = yearAndTime[0].split("\\-");

        // Format is matched as exact text, two spaces included; any other format leaves
        // selectedDate at the current moment.
        if ("yyyy-MM-dd".equals(format)) {
            selectedDate.set(Integer.parseInt(dataYears[0]), Integer.parseInt(dataYears[1]) - 1, Integer.parseInt(dataYears[2]));
        }
        // The five-argument set keeps the current seconds.
        if ("yyyy-MM-dd  HH:mm".equals(format)) {
            String[] timeHourMin = yearAndTime[1].split(":");
            selectedDate.set(Integer.parseInt(dataYears[0]), Integer.parseInt(dataYears[1]) - 1, Integer.parseInt(dataYears[2]), Integer.parseInt(timeHourMin[0]), Integer.parseInt(timeHourMin[1]));
        }
        if ("yyyy-MM-dd  HH:mm:ss".equals(format)) {
            String[] timeHourMin = yearAndTime[1].split(":");
            selectedDate.set(Integer.parseInt(dataYears[0]), Integer.parseInt(dataYears[1]) - 1, Integer.parseInt(dataYears[2]), Integer.parseInt(timeHourMin[0]), Integer.parseInt(timeHourMin[1]), Integer.parseInt(timeHourMin[2]));
        }

        TimePickerBuilder pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (onTimeConfirmListener == null) {
                    return;
                }
                // The picked Date is turned back into text with the same format the caller passed.
                onTimeConfirmListener.onTimeConfirm(getTime(date, format));
            }
        });

        // Shows at once with selectedDate preset and the wheels held between startDate and
        // endDate.
        pvTime.setType(type)
                .setContentTextSize(22)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate) //设置最大时间和最小时间
                .setTitleBgColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.col_fff))
                .isCyclic(false)// 是否循环滚动
                .setSubmitColor(context.getResources().getColor(R.color.col_fff))
                .isDialog(false) //是否显示为对话框样式
                .build()
                .show();

    }


    /**
     * 初始化时间选择器。
     *
     * @param context     context
     * @param format      1. 年月日选择时为yyyy-MM-dd；
     *                    1，2。年月日时分选择为 yyyy-MM-dd  HH:mm；
     *                    1，2，3。年月日时分秒为 yyyy-MM-dd  HH:mm:ss。
     * @param type        切换类型。
     *                    <p>
     *                    format = "yyyy-MM-dd"；
     *                    boolean[] type = {true, true, true, false, false, false};
     *                    <p>
     *                    format = "yyyy-MM-dd  HH:mm"；
     *                    boolean[] type = {true, true, true, true, true, false}；
     *                    <p>
     *                    format = "yyyy-MM-dd  HH:mm:ss"；
     *                    boolean[] type = {true, true, true, true, true, true}；
     * @param defaultDate 默认时间，全格式,中间为特殊符号只隔开 用于显示
     */
    public void initTimePicker(final Context context, final String format, boolean[] type, String defaultDate) {

        // Starts at now; the set below changes only the date, so the earliest selectable moment
        // keeps the current time of day.
        Calendar startDate = Calendar.getInstance();
        //开始时间为当前日期
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Today is formatted with the caller's format, then the part before whitespace is split on
        // '-', so the format must start with year, month and day joined by '-'.
        String currentDate = sdf.format(new Date());// 当期日期
        String[] areaorg = currentDate.split("\\s+")[0].split("\\-");

        startDate.set(Integer.parseInt(areaorg[0]), Integer.parseInt(areaorg[1]) - 1, Integer.parseInt(areaorg[2]));

        // 获取选择时间
        Calendar selectedDate = Calendar.getInstance();
        if (ValidateUtil.isEmpty(defaultDate)) {
            // The empty default is today in the caller's format, so it carries the time part the
            // branches below read.
            defaultDate = new SimpleDateFormat(format).format(new Date());
        }

        String[] yearAndTime = defaultDate.split("\\s+");
        String[] dataYears = yearAndTime[0].split("\\-");

        if ("yyyy-MM-dd".equals(format)) {
            selectedDate.set(Integer.parseInt(dataYears[0]), Integer.parseInt(dataYears[1]) - 1, Integer.parseInt(dataYears[2]));
        }
        if ("yyyy-MM-dd  HH:mm".equals(format)) {
            String[] timeHourMin = yearAndTime[1].split(":");
            selectedDate.set(Integer.parseInt(dataYears[0]), Integer.parseInt(dataYears[1]) - 1, Integer.parseInt(dataYears[2]), Integer.parseInt(timeHourMin[0]), Integer.parseInt(timeHourMin[1]));
        }
        if ("yyyy-MM-dd  HH:mm:ss".equals(format)) {
            String[] timeHourMin = yearAndTime[1].split(":");
            selectedDate.set(Integer.parseInt(dataYears[0]), Integer.parseInt(dataYears[1]) - 1, Integer.parseInt(dataYears[2]), Integer.parseInt(timeHourMin[0]), Integer.parseInt(timeHourMin[1]), Integer.parseInt(timeHourMin[2]));
        }

        TimePickerBuilder pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (onTimeConfirmListener == null) {
                    return;
                }
                onTimeConfirmListener.onTimeConfirm(getTime(date, format));
            }
        });

        pvTime.setType(type)
                .setContentTextSize(22)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, null) //设置最小时间，不限最大时间
                .setTitleBgColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.col_fff))
                .isCyclic(false)// 是否循环滚动
                .setSubmitColor(context.getResources().getColor(R.color.col_fff))
                .isDialog(false) //是否显示为对话框样式
                .build()
                .show();

    }


    /**
     * chooseIndex preselects a row of options1Items; on confirm the listener gets that row's text
     * and its index.
     */
    public void initPvOptions(final Context context, final List<String> options1Items, int chooseIndex) {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (onPvOptionsListener == null) {
                    return;
                }
                onPvOptionsListener.onPvOptionsConfirm(options1Items.get(options1), options1);
            }
        })
                .setTitleBgColor(context.getResources().getColor(R.color.colorAccent))
                .setCancelColor(context.getResources().getColor(R.color.col_fff))
                .setContentTextSize(18)
                .setSelectOptions(chooseIndex, 0, 0)
                .setSubmitColor(context.getResources().getColor(R.color.col_fff))
                .isDialog(false) //是否显示为对话框样式
                .build();

        // The picker gets one column, so option2 and options3 in the callback are not used.
        pvOptions.setPicker(options1Items, null, null);
        pvOptions.show();
    }

    /**
     * Receives the confirmed time as text in the format passed to the picker.
     */
    public interface OnTimePickerConfirm {
        void onTimeConfirm(String TimeSelected);
    }

    /**
     * Receives the confirmed row's text and its index in the list passed to initPvOptions.
     */
    public interface OnPvOptionsConfirm {
        void onPvOptionsConfirm(String OptionsSelected, int index);
    }
}
