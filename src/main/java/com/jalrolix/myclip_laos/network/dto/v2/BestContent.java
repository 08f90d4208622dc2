package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of a channel's home (newest or most viewed videos).
 */
public class BestContent {
    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("content")
    private List<Content> mContents;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public List<Content> getContents() {
        return mContents;
    }

    /**
     * A copy with its own contents list, so the copy's list can be trimmed without touching this
     * block. The Content items themselves are shared.
     */
    public BestContent copy() {
        BestContent copy = new BestContent();
        copy.mId = mId;
        copy.mName = mName;
        copy.mContents = mContents == null ? null : new ArrayList<>(mContents);
        return copy;
    }
}
