/*
 * Callbacks a detail presenter drives on its screen: stream data with a reset flag and error,
 * reload after purchase, detail-load and token-refresh outcomes, content type lookup and popup
 * decisions.
 */
package com.jalrolix.myclip_laos.screen.common;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.DetailPopup;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.Streams;

public interface DetailView<T extends DetailPresenter> extends BaseView<T> {
    void resetContinue();

    void processStream(Streams streams, boolean isReset, String error);

    void reloadAfterBuy();

    Content.Type getType();

    void onLoadDetailError(String error);

    void onRefreshTokenDone();

    void onRefreshTokenError();

    void checkToShowPopup(DetailPopup detailPopup, boolean isADS);
}
