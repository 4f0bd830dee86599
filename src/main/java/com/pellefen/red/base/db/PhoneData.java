/*
 * Declares a DBFlow table in UserDataBase with an int primary key id and a phone string, while
 * BaseModel supplies save, update and delete.
 */
package com.pellefen.red.base.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = UserDataBase.class)
public class PhoneData extends BaseModel{
    @PrimaryKey
    private int id;
    @Column
    private String phone;
}
