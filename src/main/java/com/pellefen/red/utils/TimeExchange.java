/*
 * Converts between timestamps in seconds and date strings. A new SimpleDateFormat is made on each
 * call, using the Chinese locale and the device's default time zone.
 */
package com.pellefen.red.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeExchange {

    /** 秒级时间戳转 yyyy-MM-dd */
    public static String timestampToString(long seconds) {
        // Example: 0 seconds formats as "1970-01-01" when the device zone is UTC.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** yyyy-MM-dd HH:mm:ss 转秒级时间戳，格式不对时为 0 */
    public static long StringToTimestamp(String time) {
        try {
            // The parsed milliseconds are divided by 1000, so any sub-second part is dropped.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
