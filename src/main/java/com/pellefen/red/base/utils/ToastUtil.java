/*
 * Shows short or long toasts centred on screen, using the application context that init stores.
 * init must run first, since show passes that context to Toast.makeText.
 */
package com.pellefen.red.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    /** Application 启动时调用 */
    public static void init(Context context) {
        // Storing the application context rather than the caller's keeps the static field from
        // holding an activity alive.
        sContext = context.getApplicationContext();
    }

    /** 屏幕中间短提示 */
    public static void toastCenter(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void toastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        Toast toast = Toast.makeText(sContext, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
