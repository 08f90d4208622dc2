package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.myclip_laos.network.dto.v2.PopupEvent;

/**
 * ResponseDTO plus the paging, event popup and SMS confirmation fields some endpoints add beside
 * the result.
 */
public class ResponseDTOFull<T> extends ResponseDTO<T> {
    @SerializedName("current_page")
    private int mCurrentPage;

    @SerializedName("total_page")
    private int mTotalPage;

    @SerializedName("from_date")
    private String mFromDate;

    @SerializedName("start_date")
    private String mStartDate;

    @SerializedName("to_date")
    private String mToDate;

    @SerializedName("popup")
    private PopupEvent mPopup;

    @SerializedName("is_confirm_sms")
    private String mIsConfirmSms;

    @SerializedName("content")
    private String mContent;

    @SerializedName("number")
    private String mNumber;

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getTotalPage() {
        return mTotalPage;
    }

    public String getFromDate() {
        return mFromDate;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public String getToDate() {
        return mToDate;
    }

    public PopupEvent getPopup() {
        return mPopup;
    }

    public String getIsConfirmSms() {
        return mIsConfirmSms;
    }

    public String getContent() {
        return mContent;
    }

    public String getNumber() {
        return mNumber;
    }
}
