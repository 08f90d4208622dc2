package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Result of toggling the like of a comment: the new state.
 */
public class ResponseLikeUnlike {
    @SerializedName("is_like")
    private boolean mIsLike;

    public boolean isLike() {
        return mIsLike;
    }
}
