/*
 * A string key-value store over one private SharedPreferences file. Every value is written through
 * String.valueOf, so 5 is stored as "5" and null as "null". Writes use apply, so they finish
 * asynchronously.
 */
package com.pellefen.red.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储，所有值都按字符串保存
 */
public class SharedPrefUtils {

    private final SharedPreferences mPrefs;

    private SharedPrefUtils(Context context) {
        mPrefs = context.getSharedPreferences("red_config", Context.MODE_PRIVATE);
    }

    public static SharedPrefUtils getInstance(Context context) {
        // Each call makes a new wrapper over the application context, so holding one never keeps
        // an activity alive.
        return new SharedPrefUtils(context.getApplicationContext());
    }

    /** 没有时返回 "" */
    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public void put(String key, Object value) {
        mPrefs.edit().putString(key, String.valueOf(value)).apply();
    }

    public void clear() {
        mPrefs.edit().clear().apply();
    }
}
