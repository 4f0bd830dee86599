// Stand-in for the Hyphenate chat client's logger (com.hyphenate.util.EMLog).
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
