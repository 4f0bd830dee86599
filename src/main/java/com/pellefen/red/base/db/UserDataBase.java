/*
 * Declares the DBFlow database named UserDataBase, and DBFlow compares VERSION with the stored
 * version to decide which migrations run.
 */
package com.pellefen.red.base.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * 需要保持本地存储一些功能数据
 * 直接存到数据库中
 * 每次修改表结构时，需要更新版本号
 */
@Database(name = UserDataBase.NAME, version = UserDataBase.VERSION)
public class UserDataBase {

    public static final String NAME = "UserDataBase";

    public static final int VERSION = 29;

}
