/*
 * Signs request parameters by ordering them by key, joining them as k=v pairs and hashing the
 * result with ValidateUtil's MD5.
 */
package com.pellefen.red.utils;

import com.pellefen.red.base.utils.ValidateUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名：按 key 排序后 k=v 用 & 连接，取 MD5
 */
public class SignUtils {

    public static LinkedHashMap<String, Object> getAfterSortingParams(Map<String, ?> params) {
        // TreeMap orders the keys by natural String order, and copying it into a LinkedHashMap
        // keeps that order for iteration and JSON output.
        return new LinkedHashMap<>(new TreeMap<String, Object>(params));
    }

    public static String getSign(Map<String, ?> sortedParams) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : sortedParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Example: {a=1, b=x} becomes "a=1&b=x" before hashing. Values are joined with
            // toString and no encoding, in the map's iteration order.
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return ValidateUtil.getMD5(sb.toString());
    }
}
