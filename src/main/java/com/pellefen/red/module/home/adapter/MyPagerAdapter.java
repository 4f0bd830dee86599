/*
 * Supplies a fixed list of fragments to a ViewPager, one page per list entry, with page titles
 * taken from a parallel list at the same index.
 */
package com.pellefen.red.module.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mfragmentList = null;
    private Context context;
    private List<String> list_Title;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mfragmentList = fragmentList;
    }

    /**
     * Titles are matched to fragments by position, so list_Title needs at least as many entries as
     * fragmentList.
     */
    public MyPagerAdapter(FragmentManager fm,Context context, List<Fragment> fragmentList,List<String> list_Title) {
        super(fm);
        this.context = context;
        mfragmentList = fragmentList;
        this.list_Title = list_Title;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1 and is used directly as an index into
        // mfragmentList.
        return mfragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mfragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title.get(position);
    }
}
