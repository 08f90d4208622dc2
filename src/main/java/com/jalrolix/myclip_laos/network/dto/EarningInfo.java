/*
 * Holds an earnings summary as Gson reads it: a hint message, the current revenue in two string
 * fields, and a list of EarningItem history entries.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarningInfo {
    @SerializedName("hintMessage")
    private String hintMessage;
    /**
     * Revenue arrives as a String, not a number, so any arithmetic needs parsing by the caller.
     */
    @SerializedName("currentRevenue")
    private String currentRevenue;
    @SerializedName("currentRevenueStr")
    private String currentRevenueStr;
    /**
     * Left null by Gson when the histories key is absent, so getmHistories can return null rather
     * than an empty list.
     */
    @SerializedName("histories")
    private List<EarningItem> mHistories;

    public EarningInfo() {
    }

    public String getHintMessage() {
        return hintMessage;
    }

    public void setHintMessage(String hintMessage) {
        this.hintMessage = hintMessage;
    }

    public String getCurrentRevenue() {
        return currentRevenue;
    }

    public void setCurrentRevenue(String currentRevenue) {
        this.currentRevenue = currentRevenue;
    }

    public String getCurrentRevenueStr() {
        return currentRevenueStr;
    }

    public void setCurrentRevenueStr(String currentRevenueStr) {
        this.currentRevenueStr = currentRevenueStr;
    }

    public List<EarningItem> getmHistories() {
        return mHistories;
    }

    public void setmHistories(List<EarningItem> mHistories) {
        this.mHistories = mHistories;
    }
}
