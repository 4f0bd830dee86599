// Stand-in for DBFlow 4 (not served here): marks the database class.
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    String name();

    int version();
}
