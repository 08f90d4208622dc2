package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Result of auth/authorize (login, social login, token refresh): the tokens, the user's profile
 * and the flags that decide the screen shown next.
 */
public class AuthenData {
    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("refressToken")
    private String refressToken;

    /**
     * Lifetime of the access token in seconds.
     */
    @SerializedName("expiredTime")
    private Long expiredTime;

    @SerializedName("userId")
    private int userId;

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("fullname")
    private String fullname;

    @SerializedName("description")
    private String description;

    @SerializedName("avatarImage")
    private String avatarImage;

    @SerializedName("coverImage")
    private String coverImage;

    @SerializedName("isShowPromotionAPP")
    private String isShowPromotion;

    @SerializedName("firstTimeLogin")
    private String firstTimeLogin;

    @SerializedName("isShowSuggestTopic")
    private int isShowSuggestTopic;

    @SerializedName("isUpdateApp")
    private int isUpdateApp;

    @SerializedName("isForceUpdateAPP")
    private int isForceUpdateAPP;

    @SerializedName("needChangePassword")
    private boolean needChangePw;

    @SerializedName("isNeedShowMapAccount")
    private int isNeedShowMapAccount;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefressToken() {
        return refressToken;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getFullname() {
        return fullname;
    }

    public String getDescription() {
        return description;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getIsShowPromotion() {
        return isShowPromotion;
    }

    public String getFirstTimeLogin() {
        return firstTimeLogin;
    }

    public int isShowSuggestTopic() {
        return isShowSuggestTopic;
    }

    public int getIsUpdateApp() {
        return isUpdateApp;
    }

    public int getIsForceUpdateAPP() {
        return isForceUpdateAPP;
    }

    public boolean isNeedChangePw() {
        return needChangePw;
    }

    public int isNeedShowMapAccount() {
        return isNeedShowMapAccount;
    }
}
