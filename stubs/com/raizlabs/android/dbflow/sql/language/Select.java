// Stand-in for DBFlow 4 (not served here): the SELECT part of a query.
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    final boolean count;
    final String columns;

    Select(boolean count) {
        this.count = count;
        columns = count ? "COUNT(*)" : "*";
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }
}
