/*
 * Queues a single TEXT column named code onto the FirstOpenApp table as a DBFlow alter-table
 * migration, added in onPreMigrate before the ALTER statement runs.
 */
package com.pellefen.red.base.db;

import com.pellefen.red.base.bean.FirstOpenApp;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class MigrationApp extends AlterTableMigration<FirstOpenApp>{
    public MigrationApp(Class<FirstOpenApp> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, "code");
    }
}
