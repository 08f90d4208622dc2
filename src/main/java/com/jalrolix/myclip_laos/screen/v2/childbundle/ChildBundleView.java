package com.jalrolix.myclip_laos.screen.v2.childbundle;

import android.support.v7.widget.RecyclerView;

import com.jalrolix.myclip_laos.base.BaseView;

/**
 * View for the child bundle list; the presenter hands it a ready adapter rather than raw items.
 */
public interface ChildBundleView extends BaseView<ChildBundlePresenter>{

    /* set data for child bundle list */
    void loadBundle(RecyclerView.Adapter adapter);

    /* return to normal state, if no data for list */
    void onDataEmpty();

    /* show layout for no connection */
    void onNoConnection(boolean status);

    /* stop reload data, when no more */
    void stopLoadMore();

    /* create new playlist */
    void createPlaylist();

    /* return class name*/
    String getClassName();


}
