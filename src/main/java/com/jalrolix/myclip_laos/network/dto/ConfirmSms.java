package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * SMS confirmation asked for by package registration: when isConfirmSms is "1" the user confirms
 * by sending content to number.
 */
public class ConfirmSms {
    @SerializedName("is_confirm_sms")
    private String isConfirmSms;

    @SerializedName("content")
    private String content;

    @SerializedName("number")
    private String number;

    public String getIsConfirmSms() {
        return isConfirmSms;
    }

    public void setIsConfirmSms(String isConfirmSms) {
        this.isConfirmSms = isConfirmSms;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
