package com.pellefen.red.base.utils;

/**
 * Base64 编码（标准字母表，带填充；flags 为 0 时每 76 个字符换行，同 android.util.Base64.DEFAULT）
 */
public class Base64 {

    private static final int NO_WRAP = 2;

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encodeToString(byte[] input, int flags) {
        StringBuilder sb = new StringBuilder();
        int line = 0;
        for (int i = 0; i < input.length; i += 3) {
            int n = (input[i] & 0xff) << 16;
            if (i + 1 < input.length) n |= (input[i + 1] & 0xff) << 8;
            if (i + 2 < input.length) n |= input[i + 2] & 0xff;
            sb.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63]);
            sb.append(i + 1 < input.length ? ALPHABET[(n >> 6) & 63] : '=');
            sb.append(i + 2 < input.length ? ALPHABET[n & 63] : '=');
            line += 4;
            if ((flags & NO_WRAP) == 0 && (line == 76 || i + 3 >= input.length)) {
                sb.append('\n');
                line = 0;
            }
        }
        return sb.toString();
    }
}
