package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the event prize report: the prize and the winner's phone number.
 */
public class PriceInfo {
    @SerializedName("price_name")
    private String priceName;

    @SerializedName("msisdn")
    private String sdt;

    public String getPriceName() {
        return priceName;
    }

    public String getSdt() {
        return sdt;
    }
}
