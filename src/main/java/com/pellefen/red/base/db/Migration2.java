/*
 * Adds eighteen TEXT columns to the UserBean table as a DBFlow alter-table migration; each
 * addColumn call queues one ALTER TABLE ADD COLUMN statement, and they run in the order listed.
 */
package com.pellefen.red.base.db;

import com.pellefen.red.base.bean.UserBean;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration2 extends AlterTableMigration<UserBean>{
    public Migration2(Class<UserBean> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // Column names are plain strings that are not checked against UserBean at compile time, so
        // a rename in the model has to be mirrored here by hand.
        addColumn(SQLiteType.TEXT, "pid");
        addColumn(SQLiteType.TEXT, "rcoin");
        addColumn(SQLiteType.TEXT, "gcoin");
        addColumn(SQLiteType.TEXT, "acoin");
        addColumn(SQLiteType.TEXT, "aaccount");
        addColumn(SQLiteType.TEXT, "afull_name");
        addColumn(SQLiteType.TEXT, "user_status");
        addColumn(SQLiteType.TEXT, "reason");
        addColumn(SQLiteType.TEXT, "step");
        addColumn(SQLiteType.TEXT, "follow_id");
        addColumn(SQLiteType.TEXT, "follow_num");
        addColumn(SQLiteType.TEXT, "be_followed_num");
        addColumn(SQLiteType.TEXT, "pcode");
        addColumn(SQLiteType.TEXT, "aStat");
        addColumn(SQLiteType.TEXT, "is_view");
        addColumn(SQLiteType.TEXT, "dist");
        addColumn(SQLiteType.TEXT, "unlock");
        addColumn(SQLiteType.TEXT, "free_unlock");
    }
}
