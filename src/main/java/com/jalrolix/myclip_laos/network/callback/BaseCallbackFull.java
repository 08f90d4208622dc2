/*
 * Retrofit callback for ResponseDTOFull envelopes, which carry paging and date-range fields next
 * to the result. Code routing matches the other base callbacks. Empty bodies and non-2xx statuses
 * go to onError with "999", captcha and "440" codes go to hooks, and "401"/"403" post
 * AuthenEvents, while other codes go to onError. On "200" the paging and date fields are copied
 * into a new DataFull and passed with the result to onResponse(T, DataFull). Network failures
 * count an error but leave the call duration untouched.
 */
package com.jalrolix.myclip_laos.network.callback;

import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.event.AuthenEvent;
import com.jalrolix.myclip_laos.network.dto.DataFull;
import com.jalrolix.myclip_laos.network.dto.ResponseDTOFull;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallbackFull<T> implements Callback<ResponseDTOFull<T>> {

    public static final String NETWORK_ERROR = "999";
    /**
     * When false, "401" goes to onError instead of posting UNAUTHORIZED; "403" is unaffected.
     */
    public boolean isNeedProcess = true;
    /**
     * Updated only on 2xx responses, to "" if the body is null. Read it through getServerMessage
     * after a call completes.
     */
    public String msgServer = "";

    public void setIsNeedProcess(boolean isNeedProcess) {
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
            responseCode = responseBody != null ? responseBody.getResponseCode() : NETWORK_ERROR;
            msgRes = responseBody != null ? responseBody.getMessage() : "";
            msgServer = msgRes;
            // Logs through the app Logger rather than android.util.Log. The code logged is "999"
            // when the body is empty.
            Logger.e("apidebug OkResponseCode", String.valueOf(responseCode));
        }else {
            Logger.e("apidebug ErrorResponseCode", String.valueOf(response.code()));
            Logger.e("apidebug ErrorResponseBody", response.errorBody().toString());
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
                // A new DataFull is created for each successful response, so a subclass that keeps
                // the reference is not affected by later responses.
                DataFull dataFull = new DataFull();
                // Five fields are copied as returned by the envelope getters; any that the server
                // omits arrive as whatever those getters return, with no defaults applied here.
                dataFull.setCurrentPage(responseBody.getCurrentPage());
                dataFull.setTotalPage(responseBody.getTotalPage());
                dataFull.setFromDate(responseBody.getFromDate());
                dataFull.setStartDate(responseBody.getStartDate());
                dataFull.setToDate(responseBody.getToDate());
                onResponse(responseBody.getResult(),dataFull);
            } catch (Exception e) {
                Logger.e("apidebug","error==="+e.getMessage());
                Logger.info(e);
            }
        }
    }

    protected void showMappingAccount() {

    }

    @Override
    public void onFailure(Call<ResponseDTOFull<T>> call, Throwable t) {
        try {
            // Unlike onResponse, this does not update totalAPICallDuration, so after a failure
            // that field still holds the previous call's duration.
            App.getInstance().totalAPIError++;
            onError(NETWORK_ERROR, getServerMsg());
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    protected void getAndShowCaptcha(String message) {

    }

    public String getServerMessage() {
        return msgServer;
    }

    private String getServerMsg() {
        return App.getInstance().getString(R.string.msg_server_error);
    }

    public void onUnAuthorized() {
        EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.UNAUTHORIZED));
    }

    public void onForBidden(String msgRes) {
        EventBus.getDefault().post(new AuthenEvent(AuthenEvent.Action.FORBIDDEN));
    }

    public void onAuthenError() {

    }

    public abstract void onError(String code, String message);

    /**
     * Receives the envelope result plus the DataFull built above; it is called only for code
     * "200".
     */
    public abstract void onResponse(T t, DataFull dataFull);

    interface ResponseCode {
        String SUCCESS = "200";
        String CAPTCHA_REQUIRE = "800";
        String CAPTCHA_INVALID = "808";
        String NEED_MAP_ACCOUNT = "440";
        String UNAUTHORIZED = "401";
        String FORBIDDEN = "403";
    }
}
