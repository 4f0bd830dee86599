package com.pellefen.red.utils;

import java.math.BigDecimal;

/**
 * 价格保留两位小数
 */
public class PointUtils {

    public static String two(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
