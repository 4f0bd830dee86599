package com.pellefen.red.api.bean;

public class PayVipTcBean {

    /**
     * timeName : 12个月
     * timeMoney : 原价：￥600
     * money : 360
     * bg_id :
     */

    public String timeName;
    /**
     * Per the sample, timeMoney is display text including a currency sign, while money is the
     * plain number.
     */
    public String timeMoney;
    public String money;
    public boolean isChecked;

}
