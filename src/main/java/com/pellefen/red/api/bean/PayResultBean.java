/*
 * Maps an Alipay app payment response down to its out_trade_no field.
 */
package com.pellefen.red.api.bean;

/**
 * 阿里支付后的支付信息
 */
public class PayResultBean {
    public PayResponsBean alipay_trade_app_pay_response;

    public class PayResponsBean {
        public String out_trade_no;
    }

}
