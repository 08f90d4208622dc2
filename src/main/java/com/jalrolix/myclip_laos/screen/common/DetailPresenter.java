/*
 * Presenter operations a content detail screen invokes: loading detail, buying retail content,
 * registering a package, reporting watch time and refreshing the token.
 */
package com.jalrolix.myclip_laos.screen.common;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

public interface DetailPresenter extends BasePresenter {
    void getVideoDetailAcceptLossData();

    void buyRetail(String value, Content.Type valueType);

    void registerPackage(String code, String from);

    void updateWatchTime(long watchTime);

    void refreshToken();

    String getWatchTimeId();
}
