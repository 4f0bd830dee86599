// Stand-in for DBFlow 4 (not served here): runs a select with its conditions as bound parameters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final SQLOperator[] conditions;

    Where(From<T> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = query(database, "")) {
            return cursor.moveToFirst() && (!from.select.count || cursor.getLong(0) > 0);
        }
    }

    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        try (FlowCursor cursor = query(FlowManager.getWritableDatabaseForTable(from.table), " LIMIT 1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        }
    }

    private FlowCursor query(DatabaseWrapper database, String limit) {
        List<String> args = new ArrayList<>();
        String query = "SELECT " + from.select.columns + " FROM "
                + FlowManager.getModelAdapter(from.table).getTableName() + OperatorGroup.where(conditions, args) + limit;
        return database.rawQuery(query, args.toArray(new String[0]));
    }
}
