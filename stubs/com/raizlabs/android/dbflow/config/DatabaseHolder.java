// Stand-in for DBFlow 4 (not served here): base of the generated holder; maps each table to its adapter and database.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseHolder {
    final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    final Map<Class<?>, DatabaseDefinition> databases = new LinkedHashMap<>();
}
