package com.pellefen.red.eventbean;

/** 微信支付结果，code 0 成功，-1 错误，-2 取消 */
public class WXPayRerultEvent {

    public int code;

    public WXPayRerultEvent(int code) {
        this.code = code;
    }
}
