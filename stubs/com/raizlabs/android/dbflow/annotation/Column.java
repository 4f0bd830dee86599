// Stand-in for DBFlow 4 (not served here): marks a column field.
package com.raizlabs.android.dbflow.annotation;

public @interface Column {
}
