/*
 * Fetches the user's earning report for the earning view. Each request reads the saved header
 * token and the current language, then enqueues the call, so replies arrive later through
 * callbacks. getData asks for a first page by limit, wraps it in the view's progress indicator and
 * always delivers with loadMode false. getDataHistory asks for a page by limit and offset, shows
 * no progress, and passes errors on to the view's onRequestError.
 */
package com.jalrolix.myclip_laos.screen.v2.event.earning;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.EarningInfo;

public class EventEarningPresenterImpl extends BasePresenterImpl<EventEarningView> implements EventEarningPresenter {

    public EventEarningPresenterImpl(EventEarningView mView) {
        super(mView);
    }


    @Override
    public void getData(int limit) {
        getView().showProgress();
        String token = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getReportUserUpload(token, LanguageUltil.getCurrentLanguage(getViewContext()), limit)
                .enqueue(new BaseCallback<EarningInfo>() {
                    @Override
                    public void onError(String error, String message) {
                        // A failed first load only hides the spinner; the view's error handler is
                        // not called, so no message is shown from here.
                        getView().hideProgress();
                    }

                    @Override
                    public void onResponse(EarningInfo response) {
                        getView().hideProgress();
                        // The reply is always flagged as a first page, so the view rebuilds its
                        // adapter.
                        mView.showUserReportData(response, false);
                    }
                });
    }

    @Override
    public void getDataHistory(int limit, int offset, boolean loadMode) {
        String token = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getReportUserUploadHistory(token, LanguageUltil.getCurrentLanguage(getViewContext()), limit, offset)
                .enqueue(new BaseCallback<EarningInfo>() {
                    @Override
                    public void onError(String error, String message) {
                        // Lets the view reset its load-more footer so that a later scroll can
                        // retry.
                        mView.onRequestError(error, message);
                    }

                    @Override
                    public void onResponse(EarningInfo response) {
                        // The reply carries the caller's flag, so the same endpoint can serve a
                        // first page or an appended page.
                        mView.showUserReportData(response, loadMode);
                    }
                });
    }
}
