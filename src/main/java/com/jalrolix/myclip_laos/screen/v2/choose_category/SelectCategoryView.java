package com.jalrolix.myclip_laos.screen.v2.choose_category;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.v2.FollowContentDTO;

public interface SelectCategoryView extends BaseView<SelecteCategoryPresenter>{

    /**
     * Bind favourite categories into box
     */
    void bindBoxCategory();

    /**
     * Bind data for category
     * @param followContentDto data response gross and recent content
     */
    void bindData(FollowContentDTO followContentDto);


    /**
     * Called when the load returns no body.
     */
    void onDataEmpty();

    /**
     * Called when offline, before any request is sent.
     */
    void onNoConnection();
}
