// Stand-in for DBFlow 4 (not served here): a column usable in a query.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    String getQuery();
}
