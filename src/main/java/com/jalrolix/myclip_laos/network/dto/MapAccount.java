/*
 * Reads an account-mapping response carrying a new access token and a promotion flag.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

public class MapAccount {
    @SerializedName("newAccessToken")
    private String mNewAccessToken;

    /**
     * The flag arrives as text under "isShowPromotionAPP" and is not turned into a boolean here,
     * so callers compare the string.
     */
    @SerializedName("isShowPromotionAPP")
    private String isShowPromotion;

    public String getIsShowPromotion() {
        return isShowPromotion;
    }

    public void setIsShowPromotion(String isShowPromotion) {
        this.isShowPromotion = isShowPromotion;
    }

    public String getNewAccessToken() {
        return mNewAccessToken;
    }

    public void setNewAccessToken(String mNewAccessToken) {
        this.mNewAccessToken = mNewAccessToken;
    }
}
