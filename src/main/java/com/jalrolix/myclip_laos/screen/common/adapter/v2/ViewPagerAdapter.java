/*
 * Backs a ViewPager with fragments and titles appended through addFrag. The pager asks getCount
 * for the number of pages, getItem for a page's fragment and getPageTitle for its tab label.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrolix.myclip_laos.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of fragments, each with its tab title, in the order they were added.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * addFrag keeps the two lists in step, so index i of each belongs to the same page; a position
     * past the end throws IndexOutOfBoundsException.
     */
    private final List<BaseFragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFrag(BaseFragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
