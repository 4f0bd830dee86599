/*
 * Supplies the timestamp and nonce for signed requests. The timestamp is the current time in
 * seconds as a string, and the nonce is a random UUID's 32 hex characters without dashes.
 */
package com.pellefen.red.utils;

import java.util.UUID;

public class TimeUtils {

    /** 当前时间戳（秒） */
    public static String timestampToDate() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** 随机串 */
    public static String getNonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
