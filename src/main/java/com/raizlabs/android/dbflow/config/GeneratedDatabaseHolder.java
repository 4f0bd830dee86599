/*
 * Creates the UserDataBase database definition, handing it this holder when DBFlow builds the
 * holder.
 */
package com.raizlabs.android.dbflow.config;

public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new UserDataBaseUserDataBase_Database(this);
    }
}
