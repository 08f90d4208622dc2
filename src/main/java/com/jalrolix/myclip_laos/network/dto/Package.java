/*
 * Describes one subscription package as read by Gson: identifiers, type and sub-type labels,
 * price, descriptions, charge range, cycle, content, expiry, status and popup messages. Every
 * value but status is kept as a string, so price and expiry need parsing by callers. Within this
 * package the simple name Package resolves to this class rather than java.lang.Package, which
 * matters for any code here that needs the JDK type.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Package {

    /**
     * Two identifiers come from different keys, "id" and "package_id"; nothing here ties them
     * together, so keep them apart when matching packages.
     */
    @SerializedName("id")
    private String mId;

    /**
     * "type" and "package_type" are separate keys with separate fields, as are "sub_type" and its
     * "sub_type_description" text.
     */
    @SerializedName("type")
    private String mType;

    @SerializedName("package_type")
    private String mPackageType;

    @SerializedName("name")
    private String mName;

    @SerializedName("sub_type")
    private String mSubType;

    @SerializedName("price")
    private String mPrice;

    @SerializedName("package_id")
    private String mPackageId;

    @SerializedName("sub_type_description")
    private String mSubTypeDesc;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("charge_range")
    private String mChargeRange;

    /**
     * The only numeric field; an absent "status" key reads as 0, while "statusText" carries a
     * separate text form with no link kept between the two.
     */
    @SerializedName("status")
    private int mStatus;

    @SerializedName("cycle")
    private String mCycle;

    @SerializedName("content")
    private String mContent;

    /**
     * Held as the raw string from the server; no date parsing or comparison with the current time
     * happens here.
     */
    @SerializedName("expired_time")
    private String mExpiredTime;

    @SerializedName("statusText")
    private String mStatusText;

    /**
     * A list of strings from the "popup" key; null when the key is missing.
     */
    @SerializedName("popup")
    private List<String> mPopupMessages;

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getPackageType() {
        return mPackageType;
    }

    public void setPackageType(String mPackageType) {
        this.mPackageType = mPackageType;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getSubType() {
        return mSubType;
    }

    public void setSubType(String mSubType) {
        this.mSubType = mSubType;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public String getPackageId() {
        return mPackageId;
    }

    public void setPackageId(String mPackageId) {
        this.mPackageId = mPackageId;
    }

    public String getSubTypeDesc() {
        return mSubTypeDesc;
    }

    public void setSubTypeDesc(String mSubTypeDesc) {
        this.mSubTypeDesc = mSubTypeDesc;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getChargeRange() {
        return mChargeRange;
    }

    public void setChargeRange(String mChargeRange) {
        this.mChargeRange = mChargeRange;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public String getCycle() {
        return mCycle;
    }

    public void setCycle(String mCycle) {
        this.mCycle = mCycle;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public String getExpiredTime() {
        return mExpiredTime;
    }

    public void setExpiredTime(String mExpiredTime) {
        this.mExpiredTime = mExpiredTime;
    }

    public String getStatusText() {
        return mStatusText;
    }

    public void setStatusText(String mStatusText) {
        this.mStatusText = mStatusText;
    }

    public List<String> getPopupMessages() {
        return mPopupMessages;
    }

    public void setPopupMessages(List<String> mPopupMessages) {
        this.mPopupMessages = mPopupMessages;
    }
}
