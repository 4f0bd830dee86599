/*
 * Encodes bytes as MIME Base64 with 76-character lines joined by a newline and a trailing newline
 * added; empty input returns an empty string.
 */
package com.pellefen.red.base.utils;

/**
 * Base64 编码，输出同 android.util.Base64.DEFAULT（每 76 个字符换行，末尾换行）
 */
public class Base64 {

    public static String encodeToString(byte[] input, int flags) {
        return input.length == 0 ? "" : java.util.Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(input) + "\n";
    }
}
