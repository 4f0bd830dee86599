/*
 * Holds one program category: weight, id, name, creation time and show flag, each kept as a
 * string.
 */
package com.pellefen.red.api.bean;

public class ProgramListBean {
    /**
     * weight : 40
     * category_id : 39
     * category_name : 饭局聚餐
     * create_time : 1540313721
     * is_show : 1
     */

    public String weight;
    public String category_id;
    public String category_name;
    public String create_time;
    public String is_show;

}
