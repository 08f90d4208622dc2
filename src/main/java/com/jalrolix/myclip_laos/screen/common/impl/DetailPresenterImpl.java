/*
 * Shared presenter logic for detail screens: it sends requests through ServiceBuilder, each
 * carrying the saved auth header and the current language, and reports results back to the
 * DetailView held in mView. Purchases (retail buy and package registration) end in
 * mView.reloadAfterBuy on success or mView.onRequestError on failure. Both purchase calls can open
 * MappingActivity when their callback asks for account mapping. Watch-time reports are
 * fire-and-forget and only logged, while refreshToken stores the new session in PrefManager before
 * telling the view it finished.
 */
package com.jalrolix.myclip_laos.screen.common.impl;

import android.content.Intent;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NotifyWrapper;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.BaseCallbackRegPackage;
import com.jalrolix.myclip_laos.network.dto.AuthenData;
import com.jalrolix.myclip_laos.network.dto.ConfirmSms;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.account.mapping.MappingActivity;
import com.jalrolix.myclip_laos.screen.common.DetailPresenter;
import com.jalrolix.myclip_laos.screen.common.DetailView;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.v2.helper.FirebaseUtils;

/**
 * Generic in the view type, so subclasses can call screen-specific methods on mView while this
 * class relies only on the DetailView contract.
 */
public abstract class DetailPresenterImpl<T extends DetailView> extends BasePresenterImpl<T> implements DetailPresenter {
    public DetailPresenterImpl(T v) {
        super(v);
    }

    @Override
    public void updateWatchTime(final long watchTimeInSecond) {
        // Live TV content is never reported. A null context also stops the call, because the
        // header and the language below are both read from it.
        if (mView.getType() == Content.Type.LIVETV) return;
        if (getViewContext() == null) return;
        // This callback only logs, so a failed report is neither shown to the user nor retried.
        BaseCallback<Object> callback = new BaseCallback<Object>() {
            @Override
            public void onResponse(Object content) {
                Logger.i("updateWatchTime success " + watchTimeInSecond);
            }

            @Override
            public void onError(String errorCode, String msg) {
                Logger.e("updateWatchTime ERROR " + msg);
            }
        };
        callback.setIsNeedProcess(false);

        String authorization = PrefManager.getHeader(getViewContext());
        // The request carries the content type, getWatchTimeId() and the elapsed seconds, e.g. 125
        // for two minutes and five seconds.
        ServiceBuilder.getService().updateWatchTime(authorization,
                LanguageUltil.getCurrentLanguage(getViewContext()),
                mView.getType(),
                getWatchTimeId(),
                watchTimeInSecond).enqueue(callback);
    }

    @Override
    public void getVideoDetailAcceptLossData() {
        // No request is made here; the view is simply asked to reload, the same way it does after
        // a purchase.
        mView.reloadAfterBuy();
    }

    @Override
    public void buyRetail(String id, Content.Type type) {
        // Buys a single item of the given id and type; on success a toast is shown and the view is
        // asked to reload.
        String authorization = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().buyRetail(authorization,
                LanguageUltil.getCurrentLanguage(getViewContext()), id, type)
                .enqueue(new BaseCallback<Object>() {

            @Override
            protected void showMappingAccount() {
                // The cast requires the view context to be a HomeBoxActivity, and that activity
                // receives the result under request code 111.
                Intent intent = new Intent(getViewContext(), MappingActivity.class);
                ((HomeBoxActivity)getViewContext()).startActivityForResult(intent, 111);
            }

            @Override
            public void onResponse(Object content) {
                Toast.makeText(getViewContext(), R.string.buy_success, Toast.LENGTH_SHORT).show();
                mView.reloadAfterBuy();
            }

            @Override
            public void onError(String errorCode, String msg) {
                // The error code and message go to the view unchanged.
                mView.onRequestError(errorCode, msg);
            }
        });
    }

    @Override
    public void registerPackage(final String packageId, String packageCode) {
        // The in-app purchase event is logged before the request is sent, so it is recorded even
        // if registration then fails.
        FirebaseUtils.logEventInAppPurchase(getViewContext(), packageId);

        String authorization = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().registerPackage(authorization,
                LanguageUltil.getCurrentLanguage(getViewContext()), packageId, packageCode)
                .enqueue(new BaseCallbackRegPackage<ConfirmSms>() {
            @Override
            protected void showMappingAccount() {
                Intent intent = new Intent(getViewContext(), MappingActivity.class);
                ((HomeBoxActivity)getViewContext()).startActivityForResult(intent, 111);
            }

            @Override
            public void onResponse(ConfirmSms content) {
                Toast.makeText(getViewContext(), R.string.buy_success, Toast.LENGTH_SHORT).show();
                // Package-change listeners are notified before the view reloads.
                NotifyWrapper.notifyPackageChanges(getViewContext());

                mView.reloadAfterBuy();

                LogNomalParameters logNomalParameters = new LogNomalParameters();
                logNomalParameters.setPackageId(packageId);
                // Only the package id is logged; the Countly instance comes from the
                // HomeBoxActivity singleton, which must exist at this point.
                LoggingUtils.packageRegisterAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
            }

            @Override
            public void onError(String errorCode, String msg) {
                mView.onRequestError(errorCode, msg);
            }

            @Override
            public void onError(ConfirmSms confirmSms, String errorCode, String msg) {
                // The SMS confirmation dialog appears only when isConfirmSms is "1" (any case) and
                // both number and content are present. For example, isConfirmSms "1" with a null
                // number falls through to onRequestError.
                if (confirmSms != null && confirmSms.getIsConfirmSms() != null
                        && "1".equalsIgnoreCase(confirmSms.getIsConfirmSms())
                        && confirmSms.getNumber() != null && confirmSms.getContent() != null) {
                    DialogUtils.showConfirmAlert(getViewContext(), msg, confirmSms.getNumber(), confirmSms.getContent());
                } else {
                    mView.onRequestError(errorCode, msg);
                }

            }
        });
    }

    @Override
    public void refreshToken() {
        // Trades the stored refresh token for a new session. No authorization header is sent, and
        // the grant type "refresh_token" selects this flow among the authorize parameters.
        String refreshToken = PrefManager.getRefreshToken(getViewContext());
        ServiceBuilder.getService().authorize(null, LanguageUltil.getCurrentLanguage(getViewContext()),
                "refresh_token", null, null, null, refreshToken, null)
                .enqueue(new BaseCallback<AuthenData>() {
            @Override
            public void onResponse(AuthenData data) {
                // A null body still counts as done: nothing is saved, but onRefreshTokenDone still
                // runs below.
                if (data != null) {
                    // The promotion popup state is saved first. Then the new access and refresh
                    // tokens, together with the profile fields, replace the stored user info.
                    PrefManager.setIsShowPromotionPopup(getViewContext(), data.getIsShowPromotion(), data.getFirstTimeLogin(), data.getMsisdn());
                    PrefManager.saveUserInfo(getViewContext(),
                            data.getAccessToken(),
                            data.getRefressToken(),
                            data.getFullname(),
                            data.getMsisdn(),
                            data.getExpiredTime(),
                            data.getUserId(),
                            data.getDescription(),
                            data.getAvatarImage(),
                            data.getCoverImage());
                }
                mView.onRefreshTokenDone();
            }

            @Override
            public void onError(String errorCode, String msg) {
                // Failure reaches the view without a code or message, and the previously stored
                // tokens stay in place.
                mView.onRefreshTokenError();
            }
        });
    }
}
