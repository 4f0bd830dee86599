/*
 * Carries the user fields of UserBean from user_id through unlock, in the same order, but not
 * free_unlock, plus two string lists, dynamic and program. Unlike UserBean it is not Parcelable
 * and has no constructor or methods of its own, so it is filled through its public fields.
 */
package com.pellefen.red.base.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class UserBeanNoDB extends BaseModel {

    public String user_id;
    public String pid;
    public String token;
    public String user_account;
    public String user_name;
    public String gender;
    public String profession_id;
    public String region_id;
    public String auth;
    public String is_member;
    public String m_expiry;
    public String level;
    public String height;
    public String weight;
    public String country;

    public String province;
    public String city;
    public String create_time;
    public String birthday;
    public String head_image;
    /**
     * Only intro starts with a value, an empty string; every other scalar field starts null or
     * zero.
     */
    public String intro = "";

    public String age;
    public String xz;
    public String head_url;
    public String profession_name;
    public String region_name;
    public String qq;
    public String wechat;
    public double distance;
    public int online;
    public String rcoin;
    public String gcoin;
    public String acoin;
    public String aaccount;
    public String afull_name;
    public String user_status;
    public String reason;
    public String step;
    public String follow_id;
    public String follow_num;

    public String be_followed_num;
    public String pcode;
    public String aStat;
    public String is_view;
    public String dist;
    public String unlock;

    /**
     * No default is set, so both lists stay null until a caller assigns them.
     */
    public List<String> dynamic;

    public List<String> program;


}
