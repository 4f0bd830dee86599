package com.pellefen.red;

import android.app.Application;

import com.pellefen.red.base.utils.ToastUtil;
import com.raizlabs.android.dbflow.config.FlowManager;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        FlowManager.init(this);
    }
}
