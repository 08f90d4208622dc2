/*
 * Unwraps the server's ResponseDTOFull envelope for a Retrofit call and routes the result by the
 * string response code in the body. onResponse first counts the call and records its duration from
 * App.apiStartCallTime. It then resolves either the body's code or "999" when there is no usable
 * body, and dispatches in order. A missing body goes to onError with the localized server-error
 * text. "800"/"808" go to getAndShowCaptcha, "440" to showMappingAccount, "401" (only while
 * isNeedProcess) and "403" post an AuthenEvent and call onAuthenError, any other code goes to the
 * ConfirmSms onError, and "200" goes to onResponse(result) then onMessage.
 */
package com.jalrolix.myclip_laos.network.callback;

import android.util.Log;

import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.event.AuthenEvent;
import com.jalrolix.myclip_laos.network.dto.ConfirmSms;
import com.jalrolix.myclip_laos.network.dto.ResponseDTOFull;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallbackRegPackage<T> implements Callback<ResponseDTOFull<T>> {
    /**
     * Client-side code used both for transport failures and for HTTP errors or empty bodies, so
     * subclasses see a single code for all three.
     */
    public static final String NETWORK_ERROR = "999";
    /**
     * Only gates the 401 branch; when false, a "401" body falls through to onError(ConfirmSms,
     * "401", message).
     */
    public boolean isNeedProcess = true;
    /**
     * Message of the most recent parsed body; stays "" until one arrives and is overwritten on
     * every later response through this instance.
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
    public void onResponse(Call<ResponseDTOFull<T>> call, Response<ResponseDTOFull<T>> responseNull) {
        ResponseDTOFull<T> response;
        String responseCode;
        String message = "";

        // Incremented for every response that reaches onResponse, including non-2xx statuses; only
        // onFailure touches the error counter.
        App.totalAPISuccess++;

        // One shared static start time, e.g. start 1000 ms and now 1350 ms gives 350 ms, whatever
        // call last set that field.
        App.totalAPICallDuration = System.currentTimeMillis() - App.apiStartCallTime;
        if (responseNull.isSuccessful()) {
            response = responseNull.body();
            if (response != null) {
                responseCode = response.getResponseCode();
                message = response.getMessage();
                msgServer = message;
            } else {
                // A 2xx with an empty body keeps response null, so the block below reports it as a
                // network error.
                responseCode = NETWORK_ERROR;
            }

            Log.e("OkResponseCode", String.valueOf(responseCode));
        } else {

            // Error bodies are not parsed, so an HTTP 500 never reaches the code-based dispatch
            // below.
            response = null;
            responseCode = NETWORK_ERROR;

            Log.e("ErrorResponseCode", String.valueOf(responseNull.code()));
            Log.e("ErrorResponseBody", responseNull.errorBody().toString());

        }
        if (response == null) {
            try {
                onError(NETWORK_ERROR, getServerMsg());
            } catch (Exception ex) {
                Logger.info(ex);
            }

        } else {

            if (!ResponseCode.SUCCESS.equals(responseCode)) {
                // Captcha and account-mapping codes return early: neither onError nor
                // onAuthenError runs, and the hook is the only notification.
                if (ResponseCode.CAPTCHA_INVALID.equals(responseCode) || ResponseCode.CAPTCHA_REQUIRE.equals(responseCode)) {
                    getAndShowCaptcha(response.getMessage());
                    return;
                }
                if (ResponseCode.NEED_MAP_ACCOUNT.equals(responseCode)) {
                    showMappingAccount();
                    return;
                } else if (isNeedProcess && ResponseCode.UNAUTHORIZED.equals(responseCode)) {
                    onUnAuthorized();
                    onAuthenError();
                } else if (ResponseCode.FORBIDDEN.equals(responseCode)) {
                    onForBidden(message);
                    onAuthenError();
                } else {
                    // Any other non-200 body code, e.g. "500", lands here; the confirm-SMS fields
                    // are copied from the same body object.
                    try {
                        ConfirmSms confirmSms = new ConfirmSms();
                        confirmSms.setIsConfirmSms(responseNull.body().getIsConfirmSms());
                        confirmSms.setContent(responseNull.body().getContent());
                        confirmSms.setNumber(responseNull.body().getNumber());
                        onError(confirmSms, responseCode, message);
                    } catch (Exception ex) {
                        Logger.info(ex);
                    }
                }
            } else {
                try {
                    // onMessage shares this try, so it runs only if onResponse(result) returned
                    // without throwing.
                    onResponse(response.getResult());
                    onMessage(message);
                } catch (Exception ex) {
                    Logger.info(ex);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseDTOFull<T>> call, Throwable t) {
        try {
            App.totalAPIError++;

            onError(NETWORK_ERROR, getServerMsg());
        } catch (Exception ex) {
            Logger.info(ex);
        }
    }


    public String getServerMessage() {
        Logger.info("");
        return msgServer;
    }

    private String getServerMsg() {
        Logger.info("");
        return App.getInstance().getString(R.string.msg_server_error);
    }

    /**
     * Default no-op hooks; subclasses override them to react to captcha or account-mapping codes.
     */
    protected void getAndShowCaptcha(final String message) {
    }

    protected void showMappingAccount() {}

    protected void onMessage(final String message) {
    }

    /**
     * Overridable; the default broadcasts on the default EventBus for whichever listeners handle
     * auth events.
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
     * Receives transport failures and missing bodies with code "999" and the localized error text.
     */
    public abstract void onError(String errorCode, String message);
    /**
     * Receives server-side error codes together with the confirm-SMS fields from the body.
     */
    public abstract void onError(ConfirmSms confirmSms, String errorCode, String message);

    public abstract void onResponse(T data);
}
