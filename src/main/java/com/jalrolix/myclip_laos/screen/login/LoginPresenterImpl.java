/*
 * Fetches a captcha image and signs the user in, passing results to the view. getCaptcha decodes
 * the returned image straight into the login activity's widgets when the view is that activity.
 * doLogin picks one of two authorize calls. On a non-null answer it stores the promotion flags and
 * the session data in preferences, then reports success. When the server demands a captcha, the
 * login callback reports the message and calls getCaptcha again, so the user can retry with a new
 * image.
 */
package com.jalrolix.myclip_laos.screen.login;

import android.graphics.BitmapFactory;
import android.view.View;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.Constants;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DeviceUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.AuthenData;

import java.util.UUID;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Phone/password (or carrier) sign-in. The captcha image and the login that answers it go out
 * under one bearer id, so the server can match them. The outcome reaches the view through
 * onRequestSuccess / onRequestError; LoginActivity itself drives its buttons without it.
 */
public class LoginPresenterImpl extends BasePresenterImpl<LoginView> implements LoginPresenter {

    /**
     * Fixed for the life of this presenter; each new presenter draws a fresh random UUID, so its
     * captcha and login requests share an id that no other presenter uses.
     */
    private final String mBearer = "Bearer " + UUID.randomUUID();

    public LoginPresenterImpl(LoginView view) {
        super(view);
    }

    @Override
    public void getCaptcha() {
        // The language is read from the view's context at call time, so a language change is
        // picked up on the next request.
        ServiceBuilder.getService().getCaptcha(mBearer, LanguageUltil.getCurrentLanguage(getViewContext()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A missing body goes through onFailure with a null Throwable, so the view
                        // gets the generic captcha error.
                        if (response.body() == null) {
                            onFailure(call, null);
                        } else if (mView instanceof LoginActivity) {
                            LoginActivity activity = (LoginActivity) mView;
                            // decodeStream returns null for bytes it cannot decode, and
                            // setImageBitmap(null) then clears the old image while the layout
                            // still becomes visible.
                            activity.mCaptchaIv.setImageBitmap(BitmapFactory.decodeStream(response.body().byteStream()));
                            activity.mCaptchaLayout.setVisibility(View.VISIBLE);
                        }
                        // Closing the body releases the connection once the stream has been read;
                        // the null check repeats because the error branch had no body.
                        if (response.body() != null) response.body().close();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The Throwable can be null here, so it is never read.
                        mView.onRequestError(BaseCallback.NETWORK_ERROR, getViewContext().getString(R.string.msg_get_captcha_error));
                    }
                });
    }

    /**
     * isVtUser: the carrier identifies the phone (auto login over mobile data); phone, password
     * and captcha are then not sent.
     */
    @Override
    public void doLogin(String phone, String password, String captcha, boolean isVtUser) {
        // Each callback below decides on its own whether to hide this progress indicator.
        mView.showProgress();
        String language = LanguageUltil.getCurrentLanguage(getViewContext());
        // The manual login passes mBearer so the server can pair it with the last captcha; the
        // auto branch passes no bearer and adds the platform and app version code instead.
        Call<com.jalrolix.myclip_laos.network.dto.ResponseDTO<AuthenData>> call = isVtUser
                ? ServiceBuilder.getService().authorize(null, language, Constants.AuthenType.AUTO_LOGIN, null, null, null, null, null,
                "ANDROID", String.valueOf(DeviceUtils.getAppVersionCode(getViewContext())))
                : ServiceBuilder.getService().authorize(mBearer, language, Constants.AuthenType.LOGIN, null, phone, password, null, captcha);
        call.enqueue(new BaseCallback<AuthenData>() {
            @Override
            public void onResponse(AuthenData data) {
                mView.hideProgress();
                // A success with no data is still shown as a network error, using the message that
                // BaseCallback holds.
                if (data == null) {
                    mView.onRequestError(NETWORK_ERROR, getServerMessage());
                    return;
                }
                // Both preference writes finish before onRequestSuccess, so whatever the view
                // opens next can already read the new session.
                PrefManager.setIsShowPromotionPopup(getViewContext(), data.getIsShowPromotion(), data.getFirstTimeLogin(), data.getMsisdn());
                PrefManager.saveUserInfo(getViewContext(), data.getAccessToken(), data.getRefressToken(), data.getFullname(),
                        data.getMsisdn(), data.getExpiredTime(), data.getUserId(), data.getDescription(),
                        data.getAvatarImage(), data.getCoverImage());
                mView.onRequestSuccess();
            }

            @Override
            public void onError(String code, String message) {
                mView.hideProgress();
                mView.onRequestError(code, message);
            }

            @Override
            protected void getAndShowCaptcha(String message) {
                mView.hideProgress();
                // The code is null because this is a prompt to solve the captcha, not a failed
                // request.
                mView.onRequestError(null, message);
                getCaptcha();
            }

            @Override
            public void onForBidden(String message) {
                // Shown with a null code, like the captcha prompt.
                mView.onRequestError(null, message);
            }

            @Override
            public void onAuthenError() {
                mView.hideProgress();
            }
        });
    }
}
