package com.pellefen.red.api.bean;

public class SubBean {
    /**
     * region_id : 20
     * level : 2
     * pid : 18
     * name : 北京市
     * shortname : 北京
     */

    public String id;
    /**
     * This has the same shape as a CityBean entry minus sub.
     */
    public String region_id;
    public String level;
    public String pid;
    public String name;
    public String shortname;
    public boolean isChecked;
}
