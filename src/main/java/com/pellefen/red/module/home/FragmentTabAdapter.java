/*
 * Switches between fragments that share one container. The constructor adds only the first
 * fragment. setCurrentFragment adds the chosen fragment on first use, shows it and hides every
 * other fragment already added, then commits and passes the index to the listener. The list must
 * not be empty and must keep its order, because indices select fragments directly.
 */
package com.pellefen.red.module.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 底部 tab 切换：所有 fragment 放在同一个容器里，用 show/hide 切换，第一次显示时才 add
 */
public class FragmentTabAdapter {
    private FragmentActivity mActivity;
    private ArrayList<Fragment> mFragments;
    private int mContainerId;
    private OnTabChangeListener onTabChangeListener;

    public FragmentTabAdapter(FragmentActivity activity, ArrayList<Fragment> fragments, int containerId) {
        this.mActivity = activity;
        this.mFragments = fragments;
        this.mContainerId = containerId;
        // commitAllowingStateLoss lets this run even after state has been saved, at the risk that
        // the transaction is not restored.
        mActivity.getSupportFragmentManager().beginTransaction()
                .add(mContainerId, mFragments.get(0))
                .commitAllowingStateLoss();
    }

    public void setCurrentFragment(int index) {
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            // An index outside the list matches no fragment, so every added fragment is hidden and
            // none is shown; the listener still receives the index.
            if (i == index) {
                if (!fragment.isAdded()) {
                    ft.add(mContainerId, fragment);
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        // Called right after commit, which runs asynchronously, so the new fragment may not be on
        // screen yet.
        if (onTabChangeListener != null) {
            onTabChangeListener.OnTabChanged(index);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public interface OnTabChangeListener {
        void OnTabChanged(int currentPosition);
    }
}
