// Stand-in for DBFlow 4 (not served here): the SELECT part of a query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {
    final boolean count;
    final String columns;

    Select(boolean count, IProperty... properties) {
        StringBuilder list = new StringBuilder();
        for (IProperty property : properties) {
            list.append(list.length() == 0 ? "" : ",").append(property.getQuery());
        }
        String names = list.length() == 0 ? "*" : list.toString();
        this.count = count;
        columns = count ? "COUNT(" + names + ")" : names;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }
}
