// Stand-in for DBFlow 4 (not served here): marks a model class as a table.
package com.raizlabs.android.dbflow.annotation;

public @interface Table {
    Class<?> database();
}
