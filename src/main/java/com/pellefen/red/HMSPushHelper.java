/*
 * Fetches a Huawei HMS push token on a new background thread and, when the token is non-empty,
 * hands it to the EMClient chat SDK. A single static instance serves every caller, and a failed
 * fetch is only logged.
 */
package com.pellefen.red;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.hyphenate.chat.EMClient;

/**
 * 华为推送：取 HMS 推送的 token，交给环信，离线消息由华为推送送达
 */
public class HMSPushHelper {
    private static final HMSPushHelper instance = new HMSPushHelper();

    public static HMSPushHelper getInstance() {
        return instance;
    }

    public void getHMSToken(final Activity activity) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The token is requested off the calling thread, and nothing is reported back
                    // to the activity.
                    String token = HmsInstanceId.getInstance(activity).getToken("your_hms_app_id", "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        EMClient.getInstance().sendHMSPushTokenToServer(token);
                    }
                } catch (ApiException e) {
                    // An ApiException ends the attempt with a log line and nothing is retried.
                    Log.e("HMSPushHelper", "get token failed, " + e.getMessage());
                }
            }
        }.start();
    }
}
