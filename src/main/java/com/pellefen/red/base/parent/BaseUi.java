package com.pellefen.red.base.parent;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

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
        init(activity.findViewById(R.id.toolbar));
    }

    public BaseUi(Fragment fragment) {
        mActivity = fragment.getActivity();
        init(fragment.getView() == null ? null : fragment.getView().findViewById(R.id.toolbar));
    }

    private void init(View view) {
        // 布局里没有标题栏时用一个不显示的，调用不会出错
        mToolbar = view instanceof MyToolbar ? (MyToolbar) view : new MyToolbar(mActivity, null);
    }

    public void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    public void setBackAction(boolean back) {
        if (back) {
            mToolbar.setLeftIconOnclick(v -> mActivity.finish());
        } else {
            mToolbar.setLeftIconOnclick(null);
        }
    }

    public MyToolbar getMyToolbar() {
        return mToolbar;
    }
}
