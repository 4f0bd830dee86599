/*
 * Model with four string fields; HxUser_Table stores it keyed on userId.
 */
package com.pellefen.red.base.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class HxUser extends BaseModel {
    public String userId;
    public String userName;
    public String userAvatar;
    public String pid;
}
