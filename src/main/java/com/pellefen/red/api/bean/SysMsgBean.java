package com.pellefen.red.api.bean;

public class SysMsgBean {
    /**
     * msg_id : 16
     * user_id : 348
     * tname : 系统通知
     * type : 2
     * content : 恭喜你，考试通过！去开通诚信会员吧！
     * create_time : 1530496180
     */

    public String msg_id;
    /**
     * Per the sample, create_time is in Unix seconds.
     */
    public String user_id;
    public String tname;
    public String type;
    public String content;
    public String create_time;

}
