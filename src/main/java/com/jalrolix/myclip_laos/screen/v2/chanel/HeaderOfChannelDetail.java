/*
 * Gson maps the server's JSON names onto these fields, and the class implements Serializable so a
 * header can travel in a Bundle or Intent. Counters arrive and stay as strings, unparsed. The
 * setters for follow count, follow flag and notification let a screen change only its local copy
 * after the user toggles them, without fetching the header again.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Header of a channel: identity, images, counters, the user's follow and notification state, and
 * the approval status (0 waiting, 1 approved, otherwise refused for reason).
 */
public class HeaderOfChannelDetail implements Serializable {
    @SerializedName("channel_id")
    private String mId;

    @SerializedName("channel_name")
    private String mName;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("coverImage")
    private String mCoverImage;

    @SerializedName("avatarImage")
    private String mAvatarImage;

    /**
     * Kept as text exactly as received, so any arithmetic on it needs parsing by the caller.
     */
    @SerializedName("num_follow")
    private String mNumFollow;

    @SerializedName("num_video")
    private String mNumVideo;

    /**
     * Stays false when the key is missing from the JSON.
     */
    @SerializedName("isFollow")
    private boolean mIsFollow;

    /**
     * 0 off; 1 or 2 on.
     */
    @SerializedName("notification_type")
    private int mNotification;

    /**
     * Stays 0 when the key is missing, which the class comment reads as waiting.
     */
    @SerializedName("status")
    private int mStatus;

    /**
     * Read only when the status means refused.
     */
    @SerializedName("reason")
    private String mReason;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getCoverImage() {
        return mCoverImage;
    }

    public String getAvatarImage() {
        return mAvatarImage;
    }

    public String getNumFollow() {
        return mNumFollow;
    }

    public void setNumFollow(String numFollow) {
        this.mNumFollow = numFollow;
    }

    public String getNumVideo() {
        return mNumVideo;
    }

    public boolean getIsFollow() {
        return mIsFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.mIsFollow = isFollow;
    }

    public int getNotification() {
        return mNotification;
    }

    public void setNotification(int notification) {
        this.mNotification = notification;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getReason() {
        return mReason;
    }
}
