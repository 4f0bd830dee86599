/*
 * Holds one participant's profile as returned by the server, covering account, body measurements,
 * contact handles, region, membership and avatar, with every value kept as a string.
 */
package com.pellefen.red.api.bean;

/**
 * 参与者信息
 */

public class JoinPeopleBean {
    public String user_id;
    public String user_name;
    public String user_account;
    public String password;
    public String salt;
    public String level;
    public String profession_id;
    public String profession_name;
    public String height;
    public String weight;
    public String qq;
    public String wechat;
    public String intro;
    public String birthday;
    public String address;
    public String token;
    public String token_time;
    public String region_id;
    public String pcode;
    public String province;
    public String city;
    public String region;
    public String create_time;
    public String gender;
    public String head_image;
    public String auth;
    public String user_status;
    public String is_member;
    public String region_name;
    public String is_view;
    public String head_url;

    /**
     * m_expiry is a plain string like every other field here, so any time value inside it must be
     * parsed by the caller.
     */
    public String m_expiry;

}
