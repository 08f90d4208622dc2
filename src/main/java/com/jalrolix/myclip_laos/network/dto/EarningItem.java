/*
 * Maps one earnings entry from a JSON response onto five text fields through Gson, whose
 * @SerializedName keys tie each field to its JSON key. A key missing from the JSON leaves its
 * field null.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

public class EarningItem {
    @SerializedName("month")
    private String month;

    /**
     * Revenue and revenue_str arrive as separate keys and both are held as plain strings; nothing
     * here parses or formats them, so any arithmetic falls to callers.
     */
    @SerializedName("revenue")
    private String revenue;

    @SerializedName("revenue_str")
    private String revenueStr;

    @SerializedName("status")
    private String status;

    @SerializedName("display_more")
    private String displayMore;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getRevenue() {
        return revenue;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public String getRevenueStr() {
        return revenueStr;
    }

    public void setRevenueStr(String revenueStr) {
        this.revenueStr = revenueStr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDisplayMore() {
        return displayMore;
    }

    public void setDisplayMore(String displayMore) {
        this.displayMore = displayMore;
    }
}
