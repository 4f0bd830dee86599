/*
 * Converts HxUser objects to and from rows of a four-column TEXT table whose primary key is
 * userId. Each SQL string below has a bind method that fills its placeholders in the same column
 * order, userId, userName, userAvatar, pid, and loadFromCursor does the reverse when reading.
 * exists and the delete and update statements all find a row by userId alone.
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

public final class HxUser_Table extends ModelAdapter<HxUser> {
  public static final Property<String> userId = new Property<String>(HxUser.class, "userId");

  public static final Property<String> userName = new Property<String>(HxUser.class, "userName");

  public static final Property<String> userAvatar = new Property<String>(HxUser.class, "userAvatar");

  public static final Property<String> pid = new Property<String>(HxUser.class, "pid");

  /**
   * Order matches the INSERT column list and the bind order in bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{userId,userName,userAvatar,pid};

  public HxUser_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<HxUser> getModelClass() {
    return HxUser.class;
  }

  @Override
  public final String getTableName() {
    return "`HxUser`";
  }

  @Override
  public final HxUser newInstance() {
    return new HxUser();
  }

  @Override
  public final Property getProperty(String name) {
    // A bare name such as "pid" is quoted to "`pid`" before the switch; names from another table,
    // or differing in case, fall to default and throw.
    String quotedName = QueryBuilder.quoteIfNeeded(name);
    switch (quotedName) {
      case "`userId`": {
        return userId;
      }
      case "`userName`": {
        return userName;
      }
      case "`userAvatar`": {
        return userAvatar;
      }
      case "`pid`": {
        return pid;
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
  public final void bindToInsertValues(ContentValues values, HxUser model) {
    values.put("`userId`", model.userId != null ? model.userId : null);
    values.put("`userName`", model.userName != null ? model.userName : null);
    values.put("`userAvatar`", model.userAvatar != null ? model.userAvatar : null);
    values.put("`pid`", model.pid != null ? model.pid : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HxUser model, int start) {
    // Index is 1-based plus start; with start 0, pid binds to the fourth ?.
    statement.bindStringOrNull(1 + start, model.userId != null ? model.userId : null);
    statement.bindStringOrNull(2 + start, model.userName != null ? model.userName : null);
    statement.bindStringOrNull(3 + start, model.userAvatar != null ? model.userAvatar : null);
    statement.bindStringOrNull(4 + start, model.pid != null ? model.pid : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, HxUser model) {
    // Positions 1 to 4 fill the SET list in column order; position 5 is the WHERE key, taken from
    // the same current userId, so the update finds the row by the id the model holds now.
    statement.bindStringOrNull(1, model.userId != null ? model.userId : null);
    statement.bindStringOrNull(2, model.userName != null ? model.userName : null);
    statement.bindStringOrNull(3, model.userAvatar != null ? model.userAvatar : null);
    statement.bindStringOrNull(4, model.pid != null ? model.pid : null);
    statement.bindStringOrNull(5, model.userId != null ? model.userId : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, HxUser model) {
    statement.bindStringOrNull(1, model.userId != null ? model.userId : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, HxUser model) {
    // Each value is looked up by column name; a NULL or missing column yields null.
    model.userId = cursor.getStringOrDefault("userId");
    model.userName = cursor.getStringOrDefault("userName");
    model.userAvatar = cursor.getStringOrDefault("userAvatar");
    model.pid = cursor.getStringOrDefault("pid");
  }

  @Override
  public final boolean exists(HxUser model, DatabaseWrapper wrapper) {
    // True when a row with this model's userId is present.
    return SQLite.selectCountOf()
    .from(HxUser.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(HxUser model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key clause uses only userId, so two models with the same id refer to the same row.
    clause.and(userId.eq(model.userId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `HxUser`(`userId`,`userName`,`userAvatar`,`pid`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because of IF NOT EXISTS, a later change to this column list is not applied to a table that
    // already exists.
    return "CREATE TABLE IF NOT EXISTS `HxUser`(`userId` TEXT, `userName` TEXT, `userAvatar` TEXT, `pid` TEXT, PRIMARY KEY(`userId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Key-only delete: the model's other fields play no part.
    return "DELETE FROM `HxUser` WHERE `userId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `HxUser` SET `userId`=?,`userName`=?,`userAvatar`=?,`pid`=? WHERE `userId`=?";
  }
}
