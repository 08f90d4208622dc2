/*
 * Handles a Retrofit call that returns a ResponseDTO envelope, passing message, code and result to
 * onSuccess when the body code is "200", and the code and message to onError otherwise. An HTTP
 * error or empty body yields onError("NETWORK ERROR", "NETWORK ERROR"). A transport timeout shows
 * a toast and reports "NETWORK TIMEOUT", and other failures report "NETWORK ERROR" with the
 * timeout text as message. Shared App counters and duration are updated on each callback.
 */
package com.jalrolix.myclip_laos.network.callback;

import android.util.Log;
import android.widget.Toast;

import com.jalrolix.myclip_laos.App;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.network.dto.ResponseDTO;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class DataMeseaggeCallback<T> implements Callback<ResponseDTO<T>> {

    private static final String NETWORK_ERROR = "NETWORK ERROR";
    private static final String NETWORK_TIMEOUT = "NETWORK TIMEOUT";
    private ResponseDTO<T> mBody;

    @Override
    public void onResponse(Call<ResponseDTO<T>> call, Response<ResponseDTO<T>> responseNull) {

        App.totalAPISuccess++;

        App.totalAPICallDuration = System.currentTimeMillis() - App.apiStartCallTime;

        // Reset on each response, so a body from an earlier call through this instance is never
        // reused.
        mBody = null;
        if (responseNull.isSuccessful()) {
            mBody = responseNull.body();
        }
        if (mBody == null) {
            try {
                onError(NETWORK_ERROR, NETWORK_ERROR);
            } catch (IllegalStateException | NullPointerException ex) {
                Logger.info(ex);
            }
            return;
        }

        String message = mBody.getMessage();
        String responseCode = mBody.getResponseCode();
        if (!"200".equals(responseCode)) {
            onError(responseCode, message);
        } else {
            onSuccess(message, responseCode, mBody.getResult());
        }
    }

    @Override
    public void onFailure(Call<ResponseDTO<T>> call, Throwable t) {
        Log.e("onFailure", "onFailure");

        App.totalAPIError++;

        if (t instanceof SocketTimeoutException) {
            Toast.makeText(App.getInstance().getApplicationContext(), "NETWORK TIMEOUT", Toast.LENGTH_SHORT).show();
            onError(NETWORK_TIMEOUT, NETWORK_TIMEOUT);
        } else {
            // Example: a connection refusal arrives here as code "NETWORK ERROR" with message
            // "NETWORK TIMEOUT".
            onError(NETWORK_ERROR, NETWORK_TIMEOUT);
        }
    }

    public abstract void onSuccess(String message, String responseCode,T data);

    public abstract void onError(String messageCode, String message);


}
