/*
 * Fetches the event configuration for the terms screen from the network service, using the saved
 * request header and the current language. It then hands the result to the view for display and
 * stores the same object on the home activity.
 */
package com.jalrolix.myclip_laos.screen.v2.event.terms;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.EventConfig;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

public class EventTermsPresenterImpl extends BasePresenterImpl<EventTermsView> implements EventTermsPresenter {


    public EventTermsPresenterImpl(EventTermsView mView) {
        super(mView);
    }

    @Override
    public void getData() {
        String header = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().loadConfig(header, LanguageUltil.getCurrentLanguage(getViewContext())).enqueue(new BaseCallback<EventConfig>() {
            @Override
            public void onError(String errorCode, String message) {
                // A failure is only logged, and the view gets no callback, so the terms area keeps
                // whatever it showed before.
                Logger.e("jdoe", "Get config error " + message);
            }

            @Override
            public void onResponse(EventConfig response) {
                // The view renders the terms first, and then the activity keeps the same response
                // object for later use.
                mView.showTerms(response);
                HomeBoxActivity.getInstance().setEventConfig(response);
            }
        });
    }
}
