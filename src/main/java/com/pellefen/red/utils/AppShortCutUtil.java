/*
 * Sends a badge-count broadcast that names this app's package and the given launcher class, for
 * launchers that listen for it.
 */
package com.pellefen.red.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标未读角标：Android 本身没有角标接口，发出通用的 BADGE_COUNT_UPDATE 广播，支持它的桌面会显示数字
 */
public class AppShortCutUtil {

    public static void addNumShortCut(Context context, Class<?> clazz, boolean isShowNum, String num, boolean isStroke) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // num must be an integer string when isShowNum is true. Otherwise 0 is sent, which clears
        // the badge on launchers that honour it.
        intent.putExtra("badge_count", isShowNum ? Integer.parseInt(num) : 0);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", clazz.getName());
        context.sendBroadcast(intent);
    }
}
