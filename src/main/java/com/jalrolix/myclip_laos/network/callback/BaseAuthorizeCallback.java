/*
 * Retrofit callback that unwraps a ResponseDTO envelope and routes it by the server's string
 * response code. A non-2xx HTTP status or a null body becomes onError with "999" and a localized
 * server-error message. "200" hands the result to onResponse(T). Captcha and account-mapping codes
 * go to hooks that do nothing by default, and any other code goes to onError. Exceptions thrown
 * from subclass handlers are caught and logged.
 */
package com.jalrolix.myclip_laos.network.callback;

import android.util.Log;

import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.network.dto.ResponseDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseAuthorizeCallback<T> implements Callback<ResponseDTO<T>> {


    public static final String NETWORK_ERROR = "999";

    @Override
    public void onResponse(Call<ResponseDTO<T>> call, Response<ResponseDTO<T>> response) {
        // Counted as a success whenever any HTTP response arrives, including a 500 or an error
        // envelope. Only onFailure increments the error counter.
        App.getInstance().totalAPISuccess++;
        App.getInstance().totalAPICallDuration = System.currentTimeMillis() - App.getInstance().apiStartCallTime;
        ResponseDTO<T> responseBody = null;
        // Starts as "999" so that an HTTP error such as 500 leaves responseBody null and falls
        // into the null-body branch below.
        String responseCode = NETWORK_ERROR;
        if (response.isSuccessful()) {
            responseBody = response.body();
            responseCode = responseBody != null ? responseBody.getResponseCode() : NETWORK_ERROR;
        }
        if (responseBody == null) {
            Log.e("BaseAuthorizeCallback","responseBody is null");
            try {
                onError(NETWORK_ERROR, getServerMsg());
            } catch (Exception e) {
                Logger.info(e);
            }
            return;
        }

        if (!ResponseCode.SUCCESS.equals(responseCode)) {
            Log.d("BaseAuthorizeCallback", responseCode);
            // Codes "800" and "808" both hand the server message to getAndShowCaptcha and then
            // return. A subclass that does not override that hook gets no callback at all for
            // them; the same holds for "440" below.
            if (ResponseCode.CAPTCHA_REQUIRE.equals(responseCode) || ResponseCode.CAPTCHA_INVALID.equals(responseCode)) {
                getAndShowCaptcha(responseBody.getMessage());
                return;
            } else if (ResponseCode.NEED_MAP_ACCOUNT.equals(responseCode)) {
                showMappingAccount();
                return;
            }
            // Every other non-200 code goes to onError with the server code and message. This class
            // has no separate 401/403 branch.
            try {
                onError(responseCode, responseBody.getMessage());
            } catch (Exception e) {
                Logger.info(e);
            }
        } else {
            try {
                Log.d("BaseAuthorizeCallback","request success");
                // Only the envelope's result is passed on, and a null result still reaches
                // onResponse.
                onResponse(responseBody.getResult());
            } catch (Exception e) {
                Logger.info(e);
            }
        }
    }

    protected void showMappingAccount() {

    }

    @Override
    public void onFailure(Call<ResponseDTO<T>> call, Throwable t) {
        try {
            App.getInstance().totalAPIError++;
            App.getInstance().totalAPICallDuration = System.currentTimeMillis() - App.getInstance().apiStartCallTime;
            onError(NETWORK_ERROR, getServerMsg());
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    protected void getAndShowCaptcha(String message) {

    }

    private String getServerMsg(){
        return App.getInstance().getString(R.string.msg_server_error);
    }

    public abstract void onError(String code, String message);

    public abstract void onResponse(T t);

    interface ResponseCode {
        String SUCCESS = "200";
        String CAPTCHA_REQUIRE = "800";
        String CAPTCHA_INVALID = "808";
        String NEED_MAP_ACCOUNT = "440";
    }

}
