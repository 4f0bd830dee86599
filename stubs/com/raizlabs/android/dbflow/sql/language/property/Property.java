// Stand-in for DBFlow 4 (not served here): a table column; eq binds its value as a parameter.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

public class Property<T> implements IProperty {
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    public SQLOperator eq(final T value) {
        return (query, args) -> {
            // like SQL itself, a null value matches no row
            query.append(getQuery()).append(value == null ? "=NULL" : "=?");
            if (value != null) {
                args.add(String.valueOf(value));
            }
        };
    }
}
