/*
 * Adds, subtracts and multiplies doubles through BigDecimal.valueOf, which starts from each
 * double's shortest decimal string. For example, 0.1 + 0.2 gives 0.3 rather than
 * 0.30000000000000004. Results are converted back to double.
 */
package com.pellefen.red.utils;

import java.math.BigDecimal;

/**
 * double 精确运算（BigDecimal）
 */
public class DoubleOperationUtils {

    public static double addDouble(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double subDouble(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 保留两位小数，四舍五入
     */
    public static String two(double value) {
        // Example: 2.675 becomes "2.675" through valueOf and rounds to "2.68"; 3 gives "3.00".
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
