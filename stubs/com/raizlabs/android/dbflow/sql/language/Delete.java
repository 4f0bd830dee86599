// Stand-in for DBFlow 4 (not served here): deletes all the rows of a table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public class Delete {

    public static <T> void table(Class<T> table) {
        String query = "DELETE FROM " + FlowManager.getModelAdapter(table).getTableName();
        DatabaseStatement statement = FlowManager.getWritableDatabaseForTable(table).compileStatement(query);
        try {
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
