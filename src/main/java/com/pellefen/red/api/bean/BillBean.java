/*
 * Holds one account funds entry; amount is a string and may be negative, as in the sample -5000.
 */
package com.pellefen.red.api.bean;

/**
 * 帐户资金明细
 */

public class BillBean {
    /**
     * type : 4
     * coin_id : 71
     * amount : -5000
     * pay_time : 0
     */

    public String type;
    public String coin_id;
    public String amount;
    public String pay_time;
}
