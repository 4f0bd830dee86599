// Stand-in for DBFlow 4 (not served here): deletes the rows of a table, all or those matching the conditions.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

public class Delete {

    public static <T> void table(Class<T> table, SQLOperator... conditions) {
        List<String> args = new ArrayList<>();
        String query = "DELETE FROM " + FlowManager.getModelAdapter(table).getTableName()
                + OperatorGroup.where(conditions, args);
        DatabaseStatement statement = FlowManager.getWritableDatabaseForTable(table).compileStatement(query);
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindStringOrNull(i + 1, args.get(i));
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
