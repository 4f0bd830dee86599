// Stand-in for previewlibrary's GPreviewBuilder: opens a GPreviewActivity subclass on a list of images.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.previewlibrary.entity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {

    private final Activity mActivity;
    private final Intent mIntent = new Intent();

    private GPreviewBuilder(Activity activity) {
        mActivity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder to(Class<? extends GPreviewActivity> activityClass) {
        mIntent.setClass(mActivity, activityClass);
        return this;
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> images) {
        mIntent.putParcelableArrayListExtra(GPreviewActivity.KEY_IMAGES, new ArrayList<Parcelable>(images));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int position) {
        mIntent.putExtra(GPreviewActivity.KEY_POSITION, position);
        return this;
    }

    public void start() {
        // If to() was not called, the intent names no activity in this stub, whereas
        // previewlibrary falls back to its own GPreviewActivity.
        mActivity.startActivity(mIntent);
    }
}
