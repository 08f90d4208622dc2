/*
 * Callbacks through which the presenter hands the About page channel details, an empty result or a
 * lost connection.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.about;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.screen.v2.chanel.HeaderOfChannelDetail;

public interface AboutChannelView extends BaseView<AboutChannelPresenter> {
    void loadData(HeaderOfChannelDetail detail);
    void dataEmpty();
    void onNoConnection();
}
