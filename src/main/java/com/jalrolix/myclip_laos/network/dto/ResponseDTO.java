package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API reply: the callbacks route on responseCode ("200" is success) and hand
 * result to onResponse.
 */
public class ResponseDTO<T> {
    @SerializedName("responseCode")
    private String mResponseCode;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("result")
    private T mResult;

    public String getResponseCode() {
        return mResponseCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public T getResult() {
        return mResult;
    }
}
