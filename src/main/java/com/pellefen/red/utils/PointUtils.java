/*
 * Formats a price with DoubleOperationUtils.two, for example 9.995 as "10.00".
 */
package com.pellefen.red.utils;

/**
 * 价格保留两位小数
 */
public class PointUtils {

    public static String two(double value) {
        return DoubleOperationUtils.two(value);
    }
}
