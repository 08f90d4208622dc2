/*
 * Fetches one channel's details for the About page and hands the result to its view. Without a
 * network connection it reports onNoConnection and sends nothing. Otherwise it calls the
 * channel-detail endpoint with the stored header token and current language, then reports success
 * followed by either an empty result or the details plus a channel-view analytics event.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.about;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.ChannelDetail;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

public class AboutChannelPresenterImpl extends BasePresenterImpl<AboutChannelView> implements AboutChannelPresenter {

    public AboutChannelPresenterImpl(AboutChannelView view) {
        super(view);
    }

    @Override
    public void loadBundle(String strId, final String name, String description) {
        if(!NetworkUtils.checkNetwork(getViewContext())){
            mView.onNoConnection();
            return;
        }
        String token = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getChannelDetail(token, LanguageUltil.getCurrentLanguage(getViewContext()), strId, name, description)
                .enqueue(new BaseCallback<ChannelDetail>() {
            @Override
            public void onResponse(ChannelDetail response) {
                // Success is reported before the body is checked, so the progress bar is hidden
                // even when dataEmpty follows.
                mView.onRequestSuccess();
                if(response == null || response.getmDetail() == null){
                    mView.dataEmpty();
                    return;
                }
                if(response.getmDetail() != null){
                    mView.loadData(response.getmDetail());
                }

                // The view event uses the id and name from the response, not the values passed in.
                if(response != null && response.getmDetail() != null){
                    LogNomalParameters paramters = new LogNomalParameters();
                    paramters.setChannelId(response.getmDetail().getId());
                    paramters.setChannelName(response.getmDetail().getName());
                    LoggingUtils.viewChannelHome(getViewContext(), HomeBoxActivity.getInstance().getCountly(), paramters);
                }
            }
            @Override
            public void onError(String errorCode, String message) {
                // Errors go straight to the view, which hides its progress bar and line.
                mView.onRequestError(errorCode,message);
            }
        });
    }
}
