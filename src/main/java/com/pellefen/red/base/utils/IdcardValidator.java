/*
 * Checks Chinese resident ID numbers. A 15-digit number needs all digits, a listed province code
 * and a valid birth date read as 19yyMMdd. An 18-digit number needs the same checks plus a final
 * character that equals the check code computed from the first 17 digits with fixed weights mod
 * 11. Any other length fails.
 */
package com.pellefen.red.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号校验：15 位（一代）和 18 位（二代，含校验码）
 */
public class IdcardValidator {

    /**
     * Commas wrap every code so that the contains check matches only whole two-digit codes.
     */
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public boolean isValidatedAllIdcard(String idcard) {
        if (idcard.length() == 15) {
            // Old-style numbers carry a two-digit year, so "19" is prefixed before the date check.
            return idcard.matches("\\d{15}") && isValidArea(idcard) && isValidDate("19" + idcard.substring(6, 12));
        }
        if (idcard.length() == 18) {
            // Upper-casing lets a lowercase x check character match.
            String id = idcard.toUpperCase();
            if (!id.matches("\\d{17}[\\dX]") || !isValidArea(id) || !isValidDate(id.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            // Example: a weighted sum of 100 gives 100 % 11 = 1, so the last character must be
            // '0'.
            return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
        }
        return false;
    }

    private boolean isValidArea(String id) {
        return PROVINCES.contains("," + id.substring(0, 2) + ",");
    }

    private boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 19900230 instead of rolling them
        // over.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // The date must also be before now, and the year must be 1900 or later.
            return date.before(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
