/*
 * Holds the fields of a payment request: app, partner and prepay ids, nonce, order number,
 * timestamp and sign.
 */
package com.pellefen.red.api.bean;

public class WxPayBean {
    public String appid;
    public String noncestr;
    public String out_trade_no;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;

}
