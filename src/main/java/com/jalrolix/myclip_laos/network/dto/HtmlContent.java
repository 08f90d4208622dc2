package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One HTML page of the settings (terms, introduction...), picked by its type.
 */
public class HtmlContent {
    @SerializedName("type")
    private String mType;

    @SerializedName("content")
    private String mContent;

    public String getType() {
        return mType;
    }

    public String getContent() {
        return mContent;
    }
}
