/*
 * Wraps the MyToolbar with id toolbar found in an activity's or a fragment's layout, and forwards
 * title and back-button setup to it.
 */
package com.pellefen.red.base.parent;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.pellefen.red.base.R;
import com.pellefen.red.base.view.MyToolbar;

/**
 * 页面标题栏帮助类：找到布局里 id 为 toolbar 的 MyToolbar
 */
public class BaseUi {

    private Activity mActivity;
    private MyToolbar mToolbar;

    public BaseUi(Activity activity) {
        mActivity = activity;
        mToolbar = activity.findViewById(R.id.toolbar);
    }

    /**
     * The fragment's view must already exist, so build this after onCreateView has returned.
     */
    public BaseUi(Fragment fragment) {
        mActivity = fragment.getActivity();
        mToolbar = fragment.getView().findViewById(R.id.toolbar);
    }

    public void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    /**
     * Passing false changes nothing: it neither hides nor clears a back action set earlier.
     */
    public void setBackAction(boolean back) {
        if (back) {
            mToolbar.setLeftIconOnclick(v -> mActivity.finish());
        }
    }

    public MyToolbar getMyToolbar() {
        return mToolbar;
    }
}
