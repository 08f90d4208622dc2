package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contents related to a video, or recommended.
 */
public class Relateds {
    @SerializedName("content")
    private List<Content> mContent;

    public List<Content> getContent() {
        return mContent;
    }
}
