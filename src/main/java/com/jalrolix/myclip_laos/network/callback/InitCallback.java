/*
 * Handles the init call whose ResponseDTOInit body carries a refresh frequency and a token.
 * onResponse counts the call, records the duration from App.apiStartCallTime and logs the code and
 * body. On body code "200" it passes frequency and token to onSuccess, and any other code goes
 * straight to onError with the server message. An HTTP error, an empty body or a transport failure
 * calls onError("999", localized server-error text). Every hook call is wrapped so that exceptions
 * thrown by subclasses are logged instead of propagating into Retrofit.
 */
package com.jalrolix.myclip_laos.network.callback;

import android.util.Log;

import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.event.AuthenEvent;
import com.jalrolix.myclip_laos.network.dto.v2.ResponseDTOInit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class InitCallback implements Callback<ResponseDTOInit> {
    public static final String NETWORK_ERROR = "999";
    public boolean isNeedProcess = true;
    /**
     * Message of the latest parsed body, readable afterwards through getServerMessage; stays ""
     * until a body arrives.
     */
    public String msgServer = "";

    public void setIsNeedProcess(boolean isNeedProcess) {
        this.isNeedProcess = isNeedProcess;
    }

    interface ResponseCode {
        String SUCCESS = "200";
        String FORBIDDEN = "403";
        String UNAUTHORIZED = "401";
        // captcha
        String CAPTCHA_REQUIRE = "800";
        String CAPTCHA_INVALID = "808";
        // map account
        String NEED_MAP_ACCOUNT = "440";


    }

    @Override
    public void onResponse(Call<ResponseDTOInit> call, Response<ResponseDTOInit> responseNull) {
        ResponseDTOInit response;
        String responseCode;
        String message = "";

        App.totalAPISuccess++;

        // Elapsed milliseconds since the shared static start time, e.g. 1000 to 1350 gives 350.
        App.totalAPICallDuration = System.currentTimeMillis() - App.apiStartCallTime;
        if (responseNull.isSuccessful()) {
            response = responseNull.body();
            if (response != null) {
                responseCode = response.getResponseCode();
                message = response.getMessage();
                msgServer = message;

                Log.e("OkResponseCode", String.valueOf(responseCode));
                // Relies on ResponseDTOInit.toString for the logged text.
                Log.e("OkResponseBody", response.toString());
            } else {
                // A 2xx with an empty body leaves response null, so it is reported below as "999".
                responseCode = NETWORK_ERROR;
            }

        } else {

            response = null;
            responseCode = NETWORK_ERROR;

            Log.e("ErrorResponseCode", String.valueOf(responseNull.code()));
            // Error bodies are logged but not parsed, so their codes never reach onError.
            Log.e("ErrorResponseBody", responseNull.errorBody().toString());

        }
        if (response == null) {
            Log.e("ResponseBody", "null");
            try {
                onError(NETWORK_ERROR, getServerMsg());
            } catch (Exception ex) {
                Logger.info(ex);
            }

        } else {

            // Unlike BaseCallbackRegPackage, no code gets special handling here: a "403" or "800"
            // body simply becomes onError("403"/"800", message).
            if (!ResponseCode.SUCCESS.equals(responseCode)) {
                try {
                    onError(responseCode, message);
                } catch (Exception ex) {
                    Logger.info(ex);
                }
            } else {
                try {
                    // Frequency and token are read only when the code is "200".
                    onSuccess(response.getFrequency(), response.getToken());
                } catch (Exception ex) {
                    Logger.info(ex);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseDTOInit> call, Throwable t) {
        try {
            App.totalAPIError++;

            onError(NETWORK_ERROR, getServerMsg());
        } catch (Exception ex) {
            Logger.info(ex);
        }
    }


    public String getServerMessage() {
        return msgServer;
    }

    private String getServerMsg() {
        // Resolved through the App singleton, so it follows the device language, not the server
        // text.
        return App.getInstance().getString(R.string.msg_server_error);
    }

    protected void getAndShowCaptcha(final String message) {
    }

    protected void showMappingAccount() {
    }

    /**
     * Overridable default that broadcasts an UNAUTHORIZED AuthenEvent on the default EventBus.
     */
    public void onUnAuthorized() {
        EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.UNAUTHORIZED));
    }

    public void onForBidden(String msg) {
        EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.FORBIDDEN));
    }

    public void onAuthenError() {
    }


    /**
     * Receives both "999" transport or empty-body failures and every non-200 server code.
     */
    public abstract void onError(String errorCode, String message);

    public abstract void onSuccess(int frequency,String token);
}
