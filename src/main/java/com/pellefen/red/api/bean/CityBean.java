package com.pellefen.red.api.bean;

import java.util.List;

public class CityBean {
    /**
     * region_id : 18
     * level : 2
     * pid : 0
     * name : 北京市
     * shortname : 北京
     * sub : [{"region_id":"20","level":"2","pid":"18","name":"北京市","shortname":"北京"}]
     * isChecked : 0
     */

    public String id;
    /**
     * In the sample, entries in sub have a pid equal to this region_id (18).
     */
    public String region_id;
    public String level;
    public String pid;
    public String name;
    public String shortname;
    public boolean isChecked;
    public List<SubBean> sub;

}
