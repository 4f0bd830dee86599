package com.pellefen.red.api.bean;

public class TitleBean {
    /**
     * title_id : 55
     * is_enable : 1
     * type : 2
     * name : 想吃海底捞
     * is_good : 1
     */

    public String title_id;
    /**
     * is_enable and is_good are ints, with 1 in the sample.
     */
    public int is_enable;
    public int type;
    public String name;
    public int is_good;
    public boolean isChecked;

}
