/*
 * Handles the change-password screen's network requests and sends their results back to the view.
 * changePassword may first run an auth status check, then changePasswordOK shows progress and
 * sends the token, language, passwords and captcha. Each failure path hides progress and fetches a
 * new captcha, so a captcha is always reloaded after a failed attempt. getCaptcha decodes the
 * response body into a bitmap for the view, and getPasswordInfor reports success or failure only.
 */
package com.jalrolix.myclip_laos.screen.account.changepassword;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenterImpl extends BasePresenterImpl<ChangePasswordView> implements ChangePasswordPresenter {
    public ChangePasswordPresenterImpl(ChangePasswordView mView) {
        super(mView);
    }

    @Override
    public void changePassword(boolean needChecktokenNeedRefresh, String oldPass, String newPass, String captchaCode) {
        if (needChecktokenNeedRefresh) {
            // When the check returns true the request is sent at once; the job's execute also
            // sends it, and onRefreshError does nothing.
            if (AuthenUtils.checkAuthenStatus(getViewContext(), new AuthenUtils.JobNeedRefresh() {
                @Override
                public void execute() {
                    changePasswordOK(oldPass, newPass, captchaCode);
                }

                @Override
                public void onRefreshError() {

                }
            })) {
                changePasswordOK(oldPass, newPass, captchaCode);
            }
        } else {
            // With the flag false, no auth check runs and the request goes out directly.
            changePasswordOK(oldPass, newPass, captchaCode);
        }
    }

    public void changePasswordOK(String oldPass, String newPass, String captchaCode) {
        getViewContext().showProgress();
        // The header token is read from preferences on each request.
        String token = PrefManager.getHeader(getViewContext());

        // newPass is passed for two parameters of the service call, so both always carry the same
        // value.
        ServiceBuilder.getService().changePassword(token, LanguageUltil.getCurrentLanguage(getViewContext()), oldPass, newPass, newPass, captchaCode).enqueue(new BaseCallback<Object>() {
            @Override
            public void onError(String errorCode, String message) {
                mView.onRequestError(errorCode, message);
                getViewContext().hideProgress();
                // A new captcha is requested after every error, since the one just sent has been
                // used.
                getCaptcha();
            }

            @Override
            public void onResponse(Object response) {
                mView.onRequestSuccess();
                getViewContext().hideProgress();
                Toast.makeText(getViewContext(), R.string.change_password_successful, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void getAndShowCaptcha(String message) {
                super.getAndShowCaptcha(message);
                getViewContext().hideProgress();
                DialogUtils.showErrorAlert(getViewContext(), message);
                getCaptcha();
                mView.forcusEdtCapcha();
            }
        });
    }

    @Override
    public void getPasswordInfor() {
        getViewContext().showProgress();
        String token = PrefManager.getHeader(getViewContext());
        // The constant argument is passed unchanged on every call.
        ServiceBuilder.getService().getPasswordInfor(token, LanguageUltil.getCurrentLanguage(getViewContext()), "1").enqueue(new BaseCallback<Object>() {
            @Override
            public void onError(String errorCode, String message) {
                mView.getPasswordInforError();
                getViewContext().hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                mView.getPasswordInforSuccess();
                getViewContext().hideProgress();
            }
        });
    }

    @Override
    public void getCaptcha() {
        // Unlike the other requests, no progress indicator is shown while the captcha loads.
        String token = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getCaptcha(token, LanguageUltil.getCurrentLanguage(getViewContext())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An empty body shows an error alert and leaves the current captcha image
                // unchanged.
                if (response.body() == null) {
                    DialogUtils.showErrorAlert(getViewContext(), getViewContext().getString(R.string.msg_get_captcha_error));
                    return;
                }
                InputStream inputStream = response.body().byteStream();
                // decodeStream returns null for data it cannot decode, and that null is passed to
                // loadCaptcha unchanged.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                mView.loadCaptcha(bitmap);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure shows the same alert as an empty body.
                DialogUtils.showErrorAlert(getViewContext(), getViewContext().getString(R.string.msg_get_captcha_error));
            }
        });
    }
}
