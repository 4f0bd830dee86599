/*
 * Sets up the app-wide libraries once per process when the Application is created: the toast
 * helper, the DBFlow database, the EaseUI chat kit, the update checker, and the image loaders for
 * the album picker and the zoomable preview.
 */
package com.pellefen.red;

import android.app.Application;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.hyphenate.easeui.EaseUI;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.utils.MediaLoader;
import com.pellefen.red.utils.ZoomImageLoader;
import com.previewlibrary.ZoomMediaLoader;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ToastUtil keeps this context for every later toast, so init has to run before any toast
        // is shown.
        ToastUtil.init(this);
        FlowManager.init(this);
        EaseUI.getInstance().init(this);
        AppUpdateUtils.init(this);
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());
        ZoomMediaLoader.getInstance().init(new ZoomImageLoader());
    }
}
