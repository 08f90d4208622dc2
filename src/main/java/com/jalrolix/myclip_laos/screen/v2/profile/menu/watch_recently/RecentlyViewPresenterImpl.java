/*
 * Presenter for the recently viewed screen; onCreatePresenter builds it, passing the fragment as
 * its RecentlyView to BasePresenterImpl.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.watch_recently;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;

public class RecentlyViewPresenterImpl extends BasePresenterImpl<RecentlyView> implements RecentlyViewPresenter {

    public RecentlyViewPresenterImpl(RecentlyView view) {
        super(view);
    }


    @Override
    public void getListRecentlyView() {
    }

    @Override
    public void deleteList() {
    }
}
