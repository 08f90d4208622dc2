/*
 * Handles Retrofit calls whose ResponseDTO body carries no needed result, passing only the message
 * and code to onSuccess when the code is "200", and the code and message to onError otherwise. An
 * HTTP error or empty body is logged and reported as onError("NETWORK ERROR", "NETWORK ERROR"). A
 * transport timeout shows a toast and reports "NETWORK TIMEOUT", while other failures report
 * "NETWORK ERROR" with the timeout text as message. The shared App counters are updated as in the
 * other callbacks.
 */
package com.jalrolix.myclip_laos.network.callback;

import android.widget.Toast;

import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.network.dto.ResponseDTO;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NoDataCallBack<T> implements Callback<ResponseDTO<T>> {
    private static final String NETWORK_ERROR = "NETWORK ERROR";
    private static final String NETWORK_TIMEOUT = "NETWORK TIMEOUT";
    private ResponseDTO<T> mBody;

    @Override
    public void onResponse(final Call<ResponseDTO<T>> call, final Response<ResponseDTO<T>> responseNull) {

        App.totalAPISuccess++;

        App.totalAPICallDuration = System.currentTimeMillis() - App.apiStartCallTime;

        // Cleared first so a body from a previous response through this instance cannot leak into
        // this one.
        mBody = null;
        if (responseNull.isSuccessful()) {
            mBody = responseNull.body();
        }
        if (mBody == null) {
            Logger.e("devuser NoDataCallback", "Body null");
            try {
                onError(NETWORK_ERROR, NETWORK_ERROR);
            } catch (IllegalStateException | NullPointerException ex) {
                Logger.info(ex);
            }
        } else {
            String message = mBody.getMessage();
            String responseCode = mBody.getResponseCode();
            if (!"200".equals(responseCode)) {
                onError(responseCode, message);
            } else {
                // Any result in the body is ignored.
                onSuccess(message, responseCode);
            }
        }
    }

    @Override
    public void onFailure(final Call<ResponseDTO<T>> call, final Throwable t) {
        Logger.e("onFailure", "onFailure");

        App.totalAPIError++;

        if (t instanceof SocketTimeoutException) {
            Toast.makeText(App.getInstance().getApplicationContext(),"NETWORK TIMEOUT", Toast.LENGTH_SHORT).show();
            onError(NETWORK_TIMEOUT, NETWORK_TIMEOUT);
        }else {
            // Example: a DNS failure arrives here as code "NETWORK ERROR", message "NETWORK
            // TIMEOUT".
            onError(NETWORK_ERROR, NETWORK_TIMEOUT);
        }
    }

    public abstract void onSuccess(String message, String responseCode);

    public abstract void onError(String messageCode, String message);
}
