/*
 * Registers the FirstOpenApp, HxUser and UserBean tables and their migrations for a DBFlow
 * database named UserDataBase at version 29. Foreign keys, consistency checks and backups are
 * turned off.
 */
package com.raizlabs.android.dbflow.config;

import com.pellefen.red.base.bean.FirstOpenApp;
import com.pellefen.red.base.bean.FirstOpenApp_Table;
import com.pellefen.red.base.bean.HxUser;
import com.pellefen.red.base.bean.HxUser_Table;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.base.bean.UserBean_Table;
import com.pellefen.red.base.db.Migration1;
import com.pellefen.red.base.db.Migration2;
import com.pellefen.red.base.db.MigrationApp;
import com.pellefen.red.base.db.UserDataBase;

public final class UserDataBaseUserDataBase_Database extends DatabaseDefinition {
  public UserDataBaseUserDataBase_Database(DatabaseHolder holder) {
    addModelAdapter(new FirstOpenApp_Table(this), holder);
    addModelAdapter(new HxUser_Table(this), holder);
    addModelAdapter(new UserBean_Table(this), holder);
    // All three migrations are registered under version 29, the current version, so they run when
    // an existing database with a lower stored version is opened and upgraded to 29.
    addMigration(29,new Migration1(HxUser.class));
    addMigration(29,new Migration2(UserBean.class));
    addMigration(29,new MigrationApp(FirstOpenApp.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return UserDataBase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "UserDataBase";
  }

  @Override
  public final int getDatabaseVersion() {
    // Must stay in step with the version used in the addMigration calls above.
    return 29;
  }
}
