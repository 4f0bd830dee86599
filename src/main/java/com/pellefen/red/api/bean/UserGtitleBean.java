/*
 * Holds a user's title entry, with its counts and flags all kept as strings.
 */
package com.pellefen.red.api.bean;

public class UserGtitleBean {
    public String title_id;
    public String type;
    public String num;
    public String is_enable;
    public String is_good;
    public String is_create;
    public String name;

}
