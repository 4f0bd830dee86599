/*
 * Queues one extra TEXT column, pid, onto the HxUser table through a DBFlow alter-table migration,
 * whose onPreMigrate hook runs before the ALTER statement executes.
 */
package com.pellefen.red.base.db;

import com.pellefen.red.base.bean.HxUser;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 添加java字段，更新数据库
 */

public class Migration1 extends AlterTableMigration<HxUser>{

    public Migration1(Class<HxUser> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "pid");
    }
}
