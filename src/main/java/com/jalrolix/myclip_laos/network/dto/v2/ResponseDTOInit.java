package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of kpi/init, not wrapped in ResponseDTO: the trace token and how often (seconds) to send
 * a trace.
 */
public class ResponseDTOInit {
    @SerializedName("responseCode")
    private String mResponseCode;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("frequency")
    private int mFrequency;

    @SerializedName("token")
    private String mToken;

    public String getResponseCode() {
        return mResponseCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getFrequency() {
        return mFrequency;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public String toString() {
        return "ResponseDTOInit{responseCode=" + mResponseCode + ", message=" + mMessage
                + ", frequency=" + mFrequency + ", token=" + mToken + "}";
    }
}
