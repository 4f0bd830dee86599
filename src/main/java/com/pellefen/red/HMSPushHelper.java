package com.pellefen.red;

import android.app.Activity;
import android.util.Log;

/**
 * 华为推送：这里没有 HMS 推送服务，取不到 token，聊天只走应用内的消息
 */
public class HMSPushHelper {
    private static final HMSPushHelper instance = new HMSPushHelper();

    public static HMSPushHelper getInstance() {
        return instance;
    }

    public void getHMSToken(Activity activity) {
        Log.i("HMSPushHelper", "no HMS push service, no token");
    }
}
