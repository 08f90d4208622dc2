/*
 * Carries popup data from the server, read by Gson: integer flags for subscription registration,
 * playlist purchase, single-video purchase and accepting data loss, each paired with a
 * confirmation message and, for the first three, an id. The boolean is methods turn each flag into
 * a test for exactly 1, while the int getters expose the raw value. mIsFilmMultiPart has no
 * annotated JSON key and is set through its setter.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

public class DetailPopup {
    @SerializedName("is_register_sub")
    private int mIsRegisterSub;

    @SerializedName("confirm")
    private String mConfirm;

    @SerializedName("confirm_register_sub")
    private String mConfirmRegisterSub;

    @SerializedName("package_id")
    private String mPackageId;

    @SerializedName("is_buy_playlist")
    private int mIsBuyPlaylist;

    /**
     * The retail-named field and its getters map to the is_buy_video key, and mBuyRetail below
     * maps to video_id.
     */
    @SerializedName("is_buy_video")
    private int mIsBuyRetail;

    @SerializedName("confirm_buy_playlist")
    private String mConfirmBuyPlaylist;

    @SerializedName("confirm_buy_video")
    private String mConfirmBuyRetail;

    @SerializedName("playlist_id")
    private String mBuyPlaylist;

    @SerializedName("video_id")
    private String mBuyRetail;

    @SerializedName("confirm_accept_loss_data")
    private String mConfirmAcceptLossData;

    @SerializedName("accept_loss_data")
    private int mIsAcceptLossData;

    /**
     * Defaults to false; Gson fills it only if the JSON carries a key literally named
     * mIsFilmMultiPart.
     */
    private boolean mIsFilmMultiPart = false;

    /**
     * Only the value 1 yields true; 0, any other number, or a missing key, which Gson leaves at 0,
     * all yield false. isBuyPlaylist, isBuyRetail and isAcceptLossData follow the same rule.
     */
    public boolean isRegisterSub() {
        return mIsRegisterSub == 1;
    }

    public int getIsRegisterSub() {
        return mIsRegisterSub;
    }

    public void setIsRegisterSub(int mIsRegisterSub) {
        this.mIsRegisterSub = mIsRegisterSub;
    }

    public void setConfirm(String confirm) {
        this.mConfirm = confirm;
    }

    public String getConfirm() {
        return mConfirm;
    }

    public void setConfirmRegisterSub(String confirmRegisterSub) {
        this.mConfirmRegisterSub = confirmRegisterSub;
    }

    public String getConfirmRegisterSub() {
        return mConfirmRegisterSub;
    }

    /**
     * Despite the name, this setter and getRegisterSub store and return the package id string from
     * the package_id key, not the registration flag.
     */
    public void setRegisterSub(String packageId) {
        this.mPackageId = packageId;
    }

    public String getRegisterSub() {
        return mPackageId;
    }

    public boolean isBuyPlaylist() {
        return mIsBuyPlaylist == 1;
    }

    public int getIsBuyPlaylist() {
        return mIsBuyPlaylist;
    }

    public int getIsBuyRetail() {
        return mIsBuyRetail;
    }

    public boolean isBuyRetail() {
        return mIsBuyRetail == 1;
    }

    public void setIsBuyRetail(int mIsBuyRetail) {
        this.mIsBuyRetail = mIsBuyRetail;
    }

    public void setIsBuyPlaylist(int mIsBuyPlaylist) {
        this.mIsBuyPlaylist = mIsBuyPlaylist;
    }

    public void setConfirmBuyPlaylist(String mConfirmBuyPlaylist) {
        this.mConfirmBuyPlaylist = mConfirmBuyPlaylist;
    }

    public String getConfirmBuyPlaylist() {
        return mConfirmBuyPlaylist;
    }

    public void setConfirmBuyRetail(String mConfirmBuyRetail) {
        this.mConfirmBuyRetail = mConfirmBuyRetail;
    }

    public String getConfirmBuyRetail() {
        return mConfirmBuyRetail;
    }

    public void setBuyPlaylist(String mBuyPlaylist) {
        this.mBuyPlaylist = mBuyPlaylist;
    }

    public String getBuyPlaylist() {
        return mBuyPlaylist;
    }

    public void setBuyRetail(String mBuyRetail) {
        this.mBuyRetail = mBuyRetail;
    }

    public String getBuyRetail() {
        return mBuyRetail;
    }

    public boolean isFilmMultiPart() {
        return mIsFilmMultiPart;
    }

    public void setFilmMultiPart(boolean mIsFilmMultiPart) {
        this.mIsFilmMultiPart = mIsFilmMultiPart;
    }

    public void setmIsAcceptLossData(int mIsAcceptLossData) {
        this.mIsAcceptLossData = mIsAcceptLossData;
    }

    public int getmIsAcceptLossData() {
        return mIsAcceptLossData;
    }

    public boolean isAcceptLossData() {
        return mIsAcceptLossData == 1;
    }

    public void setmConfirmAcceptLossData(String mConfirmAcceptLossData) {
        this.mConfirmAcceptLossData = mConfirmAcceptLossData;
    }

    public String getmConfirmAcceptLossData() {
        return mConfirmAcceptLossData;
    }
}
