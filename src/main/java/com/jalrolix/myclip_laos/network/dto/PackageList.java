/*
 * Holds the package list read from the singular JSON key "package", together with an
 * SMS-confirmation flag.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageList {

    @SerializedName("package")
    private List<Package> mPackages;

    /**
     * Kept as raw text; nothing here turns it into a boolean, so callers compare the string.
     */
    @SerializedName("is_confirm_sms")
    private String isConfirmSms;

    public List<Package> getPackages() {
        return mPackages;
    }

    public void setPackages(List<Package> mPackages) {
        this.mPackages = mPackages;
    }

    public String getIsConfirmSms() {
        return isConfirmSms;
    }

    public void setIsConfirmSms(String isConfirmSms) {
        this.isConfirmSms = isConfirmSms;
    }
}
