// Stand-in for DBFlow 4 (not served here): conditions joined with AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
        query.append(')');
    }

    static String where(SQLOperator[] conditions, List<String> args) {
        if (conditions.length == 0) {
            return "";
        }
        OperatorGroup group = clause();
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
        StringBuilder query = new StringBuilder(" WHERE ");
        group.appendConditionToQuery(query, args);
        return query.toString();
    }
}
