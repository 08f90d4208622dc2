/*
 * Retrofit callback for ResponseDTO envelopes that routes on the server's string code. Empty
 * bodies and non-2xx statuses go to onError with "999". "200" calls onResponse(T) and then
 * onMessage. Captcha and "440" codes go to hooks. "401" (while isNeedProcess is set) and "403"
 * post an AuthenEvent on the default EventBus and then call onAuthenError. Any other code reaches
 * onError. The latest envelope message is kept in msgServer for getServerMessage.
 */
package com.jalrolix.myclip_laos.network.callback;

import android.util.Log;

import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.event.AuthenEvent;
import com.jalrolix.myclip_laos.network.dto.ResponseDTO;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<ResponseDTO<T>> {

    public static final String NETWORK_ERROR = "999";
    /**
     * When false, a "401" skips the UNAUTHORIZED event and reaches onError with code "401"
     * instead. "403" is handled the same way whatever this flag is.
     */
    public boolean isNeedProcess = true;
    /**
     * Assigned only when the HTTP status is 2xx, and set to "" if that body is null. A non-2xx
     * response leaves the previous value in place.
     */
    public String msgServer = "";
    public void setIsNeedProcess(boolean isNeedProcess){
        this.isNeedProcess = isNeedProcess;
    }

    @Override
    public void onResponse(Call<ResponseDTO<T>> call, Response<ResponseDTO<T>> response) {
        App.getInstance().totalAPISuccess++;
        App.getInstance().totalAPICallDuration = System.currentTimeMillis() - App.getInstance().apiStartCallTime;
        ResponseDTO<T> responseBody = null;
        String responseCode = NETWORK_ERROR;
        String msgRes = "";
        if (response.isSuccessful()) {
            responseBody = response.body();
            responseCode = responseBody != null ? responseBody.getResponseCode() : NETWORK_ERROR;
            msgRes = responseBody != null ? responseBody.getMessage() : "";
            msgServer = msgRes;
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
                onResponse(responseBody.getResult());
                // Runs inside the same try as onResponse, so if onResponse throws, onMessage is
                // skipped.
                onMessage(msgRes);
            } catch (Exception e) {
                Logger.e("apidebug","error==="+e.getMessage());
                Logger.info(e);
            }
        }
    }

    protected void onMessage(String msgRes) {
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

    public String getServerMessage(){
        return msgServer;
    }
    private String getServerMsg(){
        return App.getInstance().getString(R.string.msg_server_error);
    }
    /**
     * Overriding without calling super stops the UNAUTHORIZED event from being posted.
     * onAuthenError is still called afterwards by onResponse.
     */
    public void onUnAuthorized(){
        EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.UNAUTHORIZED));
    }
    public void onForBidden(String msgRes) {
        EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.FORBIDDEN));
    }

    /**
     * Hook called after either the UNAUTHORIZED or the FORBIDDEN event; it does nothing by
     * default.
     */
    public void onAuthenError(){

    }

    protected void getAndShowCaptcha(String message) {

    }

    public abstract void onError(String code, String message);

    public abstract void onResponse(T t);

    interface ResponseCode {
        String SUCCESS = "200";
        String CAPTCHA_REQUIRE = "800";
        String CAPTCHA_INVALID = "808";
        String NEED_MAP_ACCOUNT = "440";
        String UNAUTHORIZED = "401";
        String FORBIDDEN = "403";
    }

}
