/*
 * Loads the current user's event points from the network service and forwards them to the view.
 * getData reads the stored request header and the current language, then enqueues the getPoint
 * call. On success the EventPoint is passed to showPoint, and on failure the error is only logged,
 * so the view keeps whatever it showed before.
 */
package com.jalrolix.myclip_laos.screen.v2.event.point;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.EventPoint;

public class EventPointPresenterImpl extends BasePresenterImpl<EventPointView> implements EventPointPresenter {

    public EventPointPresenterImpl(EventPointView view) {
        super(view);
    }

    @Override
    public void getData() {
        // The header and the language are read again on every call, so a changed language applies
        // to the next request.
        String header = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getPoint(header, LanguageUltil.getCurrentLanguage(getViewContext())).enqueue(new BaseCallback<EventPoint>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Logger.e("dev_tag","Get point error "+ errorMessage);
            }

            @Override
            public void onResponse(EventPoint response) {
                // The response is handed on unchanged to the view given to the constructor.
                mView.showPoint(response);
            }
        });

    }
}
