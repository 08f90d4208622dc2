/*
 * Presenter for the two network steps of account linking. requestOtp sends the phone number to
 * pushOTP, and mapAccount sends the number, OTP, the platform name and the app version code to
 * mappingAccount. Both show progress before enqueueing, and both callbacks hide it; errors are
 * shown as the server's message. A successful mapping saves the new access token with the phone
 * number, posts a DONE LinkAccountEvent and then closes the screen with a back press. The success
 * callback reads phoneNumber, which only mapAccount sets.
 */
package com.jalrolix.myclip_laos.screen.v2.linkaccount;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DeviceUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.event.LinkAccountEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.MapAccount;

import org.greenrobot.eventbus.EventBus;

public class LinkAccountPresenter extends BasePresenterImpl<LinkAccountContract.View> implements LinkAccountContract.Presenter {
    private BaseCallback<Object> mGetOtpCallback = new BaseCallback<Object>() {
        @Override
        public void onError(String errorCode, String errorMessage) {
            mView.hideProgress();
            mView.showMessage(errorMessage);
        }

        @Override
        public void onResponse(Object response) {
            mView.hideProgress();
            // Any non-error response counts as success; its body is ignored.
            mView.showMessage(R.string.message_sucess);
        }
    };
    private BaseCallback<MapAccount> mMapAccountCallback = new BaseCallback<MapAccount>() {
        @Override
        public void onError(String errorCode, String errorMessage) {
            mView.hideProgress();
            mView.showMessage(errorMessage);
        }

        @Override
        public void onResponse(MapAccount response) {
            mView.hideProgress();

            mView.showMessage(R.string.message_sucess);
            // phoneNumber is the msisdn from the most recent mapAccount call, stored together with
            // the token returned by the server.
            PrefManager.updateAccessTokenAndMsisdn(getViewContext(), response.getNewAccessToken(), phoneNumber);
            EventBus.getDefault().post(new LinkAccountEvent(LinkAccountEvent.Action.DONE));
            // The event is posted before the back press, so subscribers learn of the link as this
            // screen closes.
            getViewContext().onBackPressed();
        }
    };

    private String phoneNumber;

    public LinkAccountPresenter(LinkAccountContract.View view) {
        super(view);
    }

    @Override
    public void requestOtp(String msisdn) {
        mView.showProgress();
        String headerRequest = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().pushOTP(
                headerRequest,
            LanguageUltil.getCurrentLanguage(getViewContext()),
                msisdn)
                .enqueue(mGetOtpCallback);
    }

    @Override
    public void mapAccount(String msisdn, String otp) {
        // Saved for the success callback; a second call before the first one answers overwrites
        // it.
        phoneNumber = msisdn;
        mView.showProgress();
        String headerRequest = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().mappingAccount(
                headerRequest,
            LanguageUltil.getCurrentLanguage(getViewContext()),
                msisdn,
                otp,
                "ANDROID",
                String.valueOf(DeviceUtils.getAppVersionCode(getViewContext())))
                .enqueue(mMapAccountCallback);
    }
}
