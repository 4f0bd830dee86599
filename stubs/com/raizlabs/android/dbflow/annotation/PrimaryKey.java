// Stand-in for DBFlow 4 (not served here): marks the primary key field.
package com.raizlabs.android.dbflow.annotation;

public @interface PrimaryKey {
}
