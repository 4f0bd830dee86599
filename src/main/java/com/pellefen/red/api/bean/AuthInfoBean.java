/*
 * Records a real-name verification entry, with its ids, upload and video keys, statuses and times,
 * all kept as strings.
 */
package com.pellefen.red.api.bean;

/**
 * 实名验证
 */

public class AuthInfoBean {
    public String auth_id;
    public String user_id;
    public String take_url;
    public String take_key;
    public String up_key;
    public String video_key;
    public String auth_status;
    public String goddess_status;
    public String create_time;
    public String affirm_time;
}
