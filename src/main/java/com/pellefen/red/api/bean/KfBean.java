package com.pellefen.red.api.bean;

public class KfBean {
    /**
     * id : 21
     * pid : 0
     * name : 售后问题
     * url :
     */

    public String id;
    /**
     * Per the sample, url may be empty.
     */
    public String pid;
    public String name;
    public String url;

}
