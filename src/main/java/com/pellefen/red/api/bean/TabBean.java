package com.pellefen.red.api.bean;

public class TabBean {
    /**
     * tabType : 1
     * itemName : 接单状态
     * isLevel : true
     * isAuth : false
     * isChecked : true
     */

    public int tabType;
    /**
     * tabType is an int, while the flags are booleans.
     */
    public String itemName;
    public boolean isLevel;
    public boolean isAuth;
    public boolean isChecked;
    public boolean isMember;
}
