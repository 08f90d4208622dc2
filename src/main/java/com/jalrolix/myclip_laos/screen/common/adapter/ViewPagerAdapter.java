package com.jalrolix.myclip_laos.screen.common.adapter;

import android.support.v4.app.FragmentManager;

/**
 * The home tab's name for the shared fragment pager adapter.
 */
public class ViewPagerAdapter extends com.jalrolix.myclip_laos.screen.common.adapter.v2.ViewPagerAdapter {

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }
}
