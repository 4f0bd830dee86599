// Stand-in for DBFlow 4 (not served here): SQLite column types.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    TEXT
}
