// Stand-in for DBFlow 4 (not served here): a model that saves and updates itself through its table's adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    public boolean save() {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).save(this);
    }

    @SuppressWarnings("unchecked")
    public boolean update() {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass()).update(this);
    }
}
