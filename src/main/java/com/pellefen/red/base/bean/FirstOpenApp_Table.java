/*
 * Converts FirstOpenApp objects to and from rows of a two-column TEXT table keyed on isFirst. Each
 * SQL string below pairs with a bind method that fills its placeholders in column order, isFirst
 * then code, and loadFromCursor reads a row back into a model; exists, delete and update find the
 * row by isFirst alone.
 */
package com.pellefen.red.base.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class FirstOpenApp_Table extends ModelAdapter<FirstOpenApp> {
  public static final Property<String> isFirst = new Property<String>(FirstOpenApp.class, "isFirst");

  public static final Property<String> code = new Property<String>(FirstOpenApp.class, "code");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{isFirst,code};

  public FirstOpenApp_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FirstOpenApp> getModelClass() {
    return FirstOpenApp.class;
  }

  @Override
  public final String getTableName() {
    return "`FirstOpenApp`";
  }

  @Override
  public final FirstOpenApp newInstance() {
    return new FirstOpenApp();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded turns a bare name such as "code" into "`code`", so quoted and unquoted names
    // both match; the match is case-sensitive and any other name throws.
    String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
      case "`isFirst`": {
        return isFirst;
      }
      case "`code`": {
        return code;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, FirstOpenApp model) {
    values.put("`isFirst`", model.isFirst != null ? model.isFirst : null);
    values.put("`code`", model.code != null ? model.code : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FirstOpenApp model, int start) {
    // start shifts the 1-based index: with start 0, isFirst fills the first ? of
    // getCompiledStatementQuery and code the second.
    statement.bindStringOrNull(1 + start, model.isFirst != null ? model.isFirst : null);
    statement.bindStringOrNull(2 + start, model.code != null ? model.code : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FirstOpenApp model) {
    // Positions 1 and 2 fill the SET list and position 3 the WHERE key; all come from the model as
    // it is now, so the row found is the one whose isFirst equals the value being written.
    statement.bindStringOrNull(1, model.isFirst != null ? model.isFirst : null);
    statement.bindStringOrNull(2, model.code != null ? model.code : null);
    statement.bindStringOrNull(3, model.isFirst != null ? model.isFirst : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FirstOpenApp model) {
    statement.bindStringOrNull(1, model.isFirst != null ? model.isFirst : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FirstOpenApp model) {
    // Reads by column name, so column order in the cursor does not matter; a NULL or missing
    // column leaves the field null.
    model.isFirst = cursor.getStringOrDefault("isFirst");
    model.code = cursor.getStringOrDefault("code");
  }

  @Override
  public final boolean exists(FirstOpenApp model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(FirstOpenApp.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FirstOpenApp model) {
    OperatorGroup clause = OperatorGroup.clause();
    // isFirst is the whole primary key, so exists and delete ignore code.
    clause.and(isFirst.eq(model.isFirst));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FirstOpenApp`(`isFirst`,`code`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so a changed column list here does not
    // reach databases that already have the table.
    return "CREATE TABLE IF NOT EXISTS `FirstOpenApp`(`isFirst` TEXT, `code` TEXT, PRIMARY KEY(`isFirst`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `FirstOpenApp` WHERE `isFirst`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `FirstOpenApp` SET `isFirst`=?,`code`=? WHERE `isFirst`=?";
  }
}
