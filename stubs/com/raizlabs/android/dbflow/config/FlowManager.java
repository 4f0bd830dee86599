// Stand-in for DBFlow 4 (not served here): opens the databases of GeneratedDatabaseHolder on android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashSet;
import java.util.List;

public class FlowManager {
    private static DatabaseHolder holder;

    public static void init(Context context) {
        holder = new GeneratedDatabaseHolder();
        for (final DatabaseDefinition definition : new LinkedHashSet<>(holder.databases.values())) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(),
                    definition.getDatabaseName() + ".db", null, definition.getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (ModelAdapter<?> adapter : definition.modelAdapters) {
                        db.execSQL(adapter.getCreationQuery());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    onCreate(db);
                    DatabaseWrapper wrapper = new DatabaseWrapper(db);
                    for (int version = oldVersion + 1; version <= newVersion; version++) {
                        List<Migration> migrations = definition.migrations.get(version);
                        if (migrations != null) {
                            for (Migration migration : migrations) {
                                // DBFlow follows each migrate with onPostMigrate and turns on
                                // foreign keys when isForeignKeysSupported is true; this stub does
                                // neither.
                                migration.onPreMigrate();
                                migration.migrate(wrapper);
                            }
                        }
                    }
                }
            };
            definition.database = new DatabaseWrapper(helper.getWritableDatabase());
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = holder == null ? null : (ModelAdapter<T>) holder.modelAdapters.get(table);
        if (adapter == null) {
            throw new IllegalStateException("No table for " + table.getName() + " (is FlowManager.init called?)");
        }
        return adapter;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        getModelAdapter(table);
        return holder.databases.get(table).database;
    }
}
