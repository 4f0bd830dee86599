// Stand-in for Alipay's PayTask (com.alipay.sdk.app.PayTask): billing can't be had here, so it answers unpaid unless a test sets paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Only code in this package (a helper among the tests) may set it. */
    static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\""
                    + outTradeNo(orderInfo) + "\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消（此设备无法使用支付宝）");
        }
        return result;
    }

    /** out_trade_no from the order string, key=value pairs joined with &. */
    private static String outTradeNo(String orderInfo) {
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) {
                return pair.substring("out_trade_no=".length());
            }
        }
        return "";
    }
}
