package com.jalrolix.myclip_laos.screen.v2.choose_category;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;

import java.util.ArrayList;

/**
 * Presenter for choosing followed categories: it loads the lists and saves the selection.
 */
public interface SelecteCategoryPresenter extends BasePresenter {

    /**
     * Get data for my channel, top trending
     */
    void getData();


    /**
     * Call API to save channel select.
     * @param arrSend list channels
     */
    void getFollowMultiChannel(ArrayList<FollowChannel> arrSend);
}
