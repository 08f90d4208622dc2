/*
 * Holds the popup part of a streaming response as Gson fills it from JSON keys such as
 * is_buy_video or package_id, with yes/no flags kept as ints and prompt texts kept as strings.
 * Most int flags have a raw getter plus a boolean helper that is true only when the value is
 * exactly 1, so 0, 2 or an absent key (left at 0) all read as false. transform copies the
 * purchase, subscription and loss-data values into a new DetailPopup. contentId, isRegisterFast,
 * isConfirmSms and the multi-part flag are not carried over.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.myclip_laos.network.dto.DetailPopup;

public class PopupStreams {
    /**
     * Int flag with no boolean helper, so callers compare the raw value themselves.
     */
    @SerializedName("is_register_fast")
    private int isRegisterFast;

    @SerializedName("content_id")
    private String contentId;

    /**
     * Arrives as a string, unlike the int flags, so there is no == 1 helper for it.
     */
    @SerializedName("is_confirm_sms")
    private String isConfirmSms;

    @SerializedName("confirm")
    private String mConfirm;

    @SerializedName("accept_loss_data")
    private int mIsAcceptLossData;

    @SerializedName("confirm_accept_loss_data")
    private String mConfirmAcceptLossData;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getIsRegisterFast() {
        return isRegisterFast;
    }

    public void setIsRegisterFast(int isRegisterFast) {
        this.isRegisterFast = isRegisterFast;
    }

    public String getIsConfirmSms() {
        return isConfirmSms;
    }

    public void setIsConfirmSms(String isConfirmSms) {
        this.isConfirmSms = isConfirmSms;
    }

    @SerializedName("is_register_sub")
    private int mIsRegisterSub;

    @SerializedName("confirm_register_sub")
    private String mConfirmRegisterSub;

    /**
     * Filled from package_id but read and written through getRegisterSub and setRegisterSub.
     */
    @SerializedName("package_id")
    private String mPackageId;

    /**
     * Video keys land in the Retail fields: is_buy_video feeds mIsBuyRetail, and video_id feeds
     * mBuyRetail below.
     */
    @SerializedName("is_buy_video")
    private int mIsBuyRetail;

    @SerializedName("is_buy_playlist")
    private int mIsBuyPlaylist;

    @SerializedName("confirm_buy_video")
    private String mConfirmBuyRetail;

    @SerializedName("confirm_buy_playlist")
    private String mConfirmBuyPlaylist;

    @SerializedName("playlist_id")
    private String mBuyPlaylist;

    @SerializedName("video_id")
    private String mBuyRetail;

    /**
     * Has no SerializedName, so Gson matches it by its own field name. It stays false unless that
     * key appears or setFilmMultiPart is called.
     */
    private boolean mIsFilmMultiPart = false;

    public int getIsRegisterSub() {
        return mIsRegisterSub;
    }

    /**
     * Exact match on 1. A server value of 2 gives false here, while getIsRegisterSub still returns
     * 2.
     */
    public boolean isRegisterSub() {
        return mIsRegisterSub == 1;
    }

    public void setIsRegisterSub(int isRegisterSub) {
        this.mIsRegisterSub = isRegisterSub;
    }

    public String getConfirm() {
        return mConfirm;
    }

    public void setConfirm(String mConfirm) {
        this.mConfirm = mConfirm;
    }

    public String getConfirmRegisterSub() {
        return mConfirmRegisterSub;
    }

    public void setConfirmRegisterSub(String confirmRegisterSub) {
        this.mConfirmRegisterSub = confirmRegisterSub;
    }

    public String getRegisterSub() {
        return mPackageId;
    }

    public void setRegisterSub(String registerSub) {
        this.mPackageId = registerSub;
    }

    public int getIsBuyPlaylist() {
        return mIsBuyPlaylist;
    }

    public boolean isBuyPlaylist() {
        return mIsBuyPlaylist == 1;
    }

    public void setIsBuyPlaylist(int isBuyPlaylist) {
        this.mIsBuyPlaylist = isBuyPlaylist;
    }

    public int getIsBuyRetail() {
        return mIsBuyRetail;
    }

    public boolean isBuyRetail() {
        return mIsBuyRetail == 1;
    }

    public void setIsBuyRetail(int isBuyRetail) {
        this.mIsBuyRetail = isBuyRetail;
    }

    public String getConfirmBuyPlaylist() {
        return mConfirmBuyPlaylist;
    }

    public void setConfirmBuyPlaylist(String confirmBuyPlaylist) {
        this.mConfirmBuyPlaylist = confirmBuyPlaylist;
    }

    public String getConfirmBuyRetail() {
        return mConfirmBuyRetail;
    }

    public void setConfirmBuyRetail(String confirmBuyRetail) {
        this.mConfirmBuyRetail = confirmBuyRetail;
    }

    public String getBuyPlaylist() {
        return mBuyPlaylist;
    }

    public void setBuyPlaylist(String buyPlaylist) {
        this.mBuyPlaylist = buyPlaylist;
    }

    public String getBuyRetail() {
        return mBuyRetail;
    }

    public void setBuyRetail(String buyRetail) {
        this.mBuyRetail = buyRetail;
    }

    public boolean isFilmMultiPart() {
        return mIsFilmMultiPart;
    }

    public void setFilmMultiPart(boolean filmMultiPart) {
        mIsFilmMultiPart = filmMultiPart;
    }

    public int getmIsAcceptLossData() {
        return mIsAcceptLossData;
    }

    public void setmIsAcceptLossData(int mIsAcceptLossData) {
        this.mIsAcceptLossData = mIsAcceptLossData;
    }

    public boolean isAcceptLossData() {
        return mIsAcceptLossData == 1;
    }

    public String getmConfirmAcceptLossData() {
        return mConfirmAcceptLossData;
    }

    public void setmConfirmAcceptLossData(String mConfirmAcceptLossData) {
        this.mConfirmAcceptLossData = mConfirmAcceptLossData;
    }

    /**
     * Creates a new DetailPopup on each call and fills it through this object's getters, so later
     * int changes on either object do not reach the other. The package id passes from
     * getRegisterSub into the popup's setRegisterSub.
     */
    public DetailPopup transform() {
        DetailPopup popup = new DetailPopup();
        popup.setBuyPlaylist(getBuyPlaylist());
        popup.setBuyRetail(getBuyRetail());
        popup.setConfirm(getConfirm());
        popup.setConfirmBuyPlaylist(getConfirmBuyPlaylist());
        popup.setConfirmBuyRetail(getConfirmBuyRetail());
        popup.setConfirmRegisterSub(getConfirmRegisterSub());
        popup.setIsBuyPlaylist(getIsBuyPlaylist());
        popup.setIsBuyRetail(getIsBuyRetail());
        popup.setBuyPlaylist(getBuyPlaylist());
        popup.setIsRegisterSub(getIsRegisterSub());
        popup.setmConfirmAcceptLossData(getmConfirmAcceptLossData());
        popup.setmIsAcceptLossData(getmIsAcceptLossData());
        popup.setRegisterSub(getRegisterSub());
        return popup;
    }
}
