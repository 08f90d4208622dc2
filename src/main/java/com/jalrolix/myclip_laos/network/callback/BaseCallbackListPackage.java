/*
 * Retrofit callback for ResponseDTOFull envelopes whose success payload comes with the envelope's
 * getIsConfirmSms value. Routing matches the other base callbacks: empty bodies and non-2xx
 * statuses go to onError with "999", captcha and "440" codes go to hooks, and "401"/"403" post
 * AuthenEvents then call onAuthenError. Other codes reach onError. Code and message are read under
 * a single null check. As a result, a 2xx response with an empty body leaves msgServer at its
 * previous value instead of resetting it to "".
 */
package com.jalrolix.myclip_laos.network.callback;

import android.util.Log;

import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.event.AuthenEvent;
import com.jalrolix.myclip_laos.network.dto.ResponseDTOFull;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallbackListPackage<T> implements Callback<ResponseDTOFull<T>> {

    public static final String NETWORK_ERROR = "999";
    public boolean isNeedProcess = true;
    public String msgServer = "";

    public void setIsNeedProcess(boolean isNeedProcess){
        this.isNeedProcess = isNeedProcess;
    }

    @Override
    public void onResponse(Call<ResponseDTOFull<T>> call, Response<ResponseDTOFull<T>> response) {
        App.getInstance().totalAPISuccess++;
        App.getInstance().totalAPICallDuration = System.currentTimeMillis() - App.getInstance().apiStartCallTime;
        ResponseDTOFull<T> responseBody = null;
        String responseCode = NETWORK_ERROR;
        String msgRes = "";
        if (response.isSuccessful()) {
            responseBody = response.body();
            // For a 2xx response with no body, responseCode stays "999" and the null-body branch
            // below reports it.
            if (responseBody != null) {
                responseCode = responseBody.getResponseCode();
                msgRes = responseBody.getMessage();
                msgServer = msgRes;
            }
            Log.e("OkResponseCode", String.valueOf(responseCode));
        }else {
            Log.e("ErrorResponseCode", String.valueOf(response.code()));
            Log.e("ErrorResponseBody", response.errorBody().toString());
        }
        if (responseBody == null) {
            try {
                onError(NETWORK_ERROR, getServerMsg());
            } catch (Exception e) {
                Logger.info(e);
            }
            return;
        }

        if (!ResponseCode.SUCCESS.equals(responseCode)) {
            if (ResponseCode.CAPTCHA_REQUIRE.equals(responseCode) || ResponseCode.CAPTCHA_INVALID.equals(responseCode)) {
                getAndShowCaptcha(responseBody.getMessage());
                return;
            }else if (ResponseCode.NEED_MAP_ACCOUNT.equals(responseCode)){
                showMappingAccount();
                return;
            }else if(isNeedProcess && ResponseCode.UNAUTHORIZED.equals(responseCode)){
                onUnAuthorized();
                onAuthenError();
                return;
            }else if(ResponseCode.FORBIDDEN.equals(responseCode)){
                onForBidden(msgRes);
                onAuthenError();
                return;
            }
            try {
                onError(responseCode, msgRes);
            } catch (Exception e) {
                Logger.info(e);
            }
        } else {
            try {
                // The second argument is passed exactly as getIsConfirmSms returns it and may be
                // null. It is delivered only for code "200".
                onResponse(responseBody.getResult(),responseBody.getIsConfirmSms());
            } catch (Exception e) {
                Logger.info(e);
            }
        }
    }

    protected void showMappingAccount() {

    }

    @Override
    public void onFailure(Call<ResponseDTOFull<T>> call, Throwable t) {
        try {
            App.getInstance().totalAPIError++;
            // Counts the error but does not refresh totalAPICallDuration; onError receives "999"
            // and the localized server-error text.
            onError(NETWORK_ERROR, getServerMsg());
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    protected void getAndShowCaptcha(String message) {

    }

    public String getServerMessage(){
        return msgServer;
    }

    private String getServerMsg(){
        return App.getInstance().getString(R.string.msg_server_error);
    }

    public void onUnAuthorized(){
        Logger.info("6");
        EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.UNAUTHORIZED));
    }
    public void onForBidden(String msgRes) {
        Logger.info("6");
        EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.FORBIDDEN));
    }

    public void onAuthenError(){

    }

    public abstract void onError(String code, String message);

    /**
     * The String parameter receives the envelope's getIsConfirmSms value on success.
     */
    public abstract void onResponse(T t, String s);

    interface ResponseCode {
        String SUCCESS = "200";
        String CAPTCHA_REQUIRE = "800";
        String CAPTCHA_INVALID = "808";
        String NEED_MAP_ACCOUNT = "440";
        String UNAUTHORIZED = "401";
        String FORBIDDEN = "403";
    }


}
