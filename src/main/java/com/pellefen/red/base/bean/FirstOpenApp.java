/*
 * Plain model with two string fields; FirstOpenApp_Table keys rows on isFirst.
 */
package com.pellefen.red.base.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * @Describe 是否是第一次运行app
 */
public class FirstOpenApp extends BaseModel {
    public String isFirst;

    public String code;

}
