/*
 * Describes a channel in a follow list, filled either by Gson from keys such as channel_id and
 * num_follow or by copying fields from a Content object. Some getter pairs, such as getId and
 * getmId or getCoverImage and getmCoverImage, read the same field. The follow state is held as a
 * boolean but exposed as an int of 0 or 1. A separate selection flag lets list screens mark items.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FollowChannel implements Serializable {
    @SerializedName("channel_id")
    private String mId;
    @SerializedName("channel_name")
    private String mName;
    @SerializedName("coverImage")
    private String mCoverImage;
    @SerializedName("avatarImage")
    private String mAvatarImage;
    @SerializedName("num_follow")
    private String mNumFollow;
    @SerializedName("num_video")
    private String mNumVideo;
    @SerializedName("isFollow")
    private boolean follow;

    @SerializedName("description")
    private String mDescription;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;


    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmCoverImage() {
        return mCoverImage;
    }

    public void setmCoverImage(String mCoverImage) {
        this.mCoverImage = mCoverImage;
    }

    public String getCoverImage() {
        return mCoverImage;
    }

    public void setCoverImage(String mCoverImage) {
        this.mCoverImage = mCoverImage;
    }

    public String getmAvatarImage() {
        return mAvatarImage;
    }

    public void setmAvatarImage(String mAvatarImage) {
        this.mAvatarImage = mAvatarImage;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmNumFollow() {
        // Returns "0" instead of null when the key was missing, so views can show the count
        // without a null check; an empty string is returned unchanged.
        return mNumFollow == null ? "0" : mNumFollow;
    }

    public void setmNumFollow(String mNumFollow) {
        this.mNumFollow = mNumFollow;
    }

    public String getmNumVideo() {
        return mNumVideo == null ? "0" : mNumVideo;
    }

    public void setmNumVideo(String mNumVideo) {
        this.mNumVideo = mNumVideo;
    }

    public int getmIsFollow() {
        // Derived from the boolean, so a true isFollow from JSON reads as 1, and false or a
        // missing key reads as 0.
        return follow ? 1 : 0;
    }

    public void setmIsFollow(int mIsFollow) {
        this.mFollow = mIsFollow;
        // Only exactly 1 counts as following; any other value, such as 2 or -1, sets follow to
        // false, and getmIsFollow then returns 0.
        follow = mIsFollow == 1;
    }

    private int mFollow;

    /**
     * Copies the id, name, follower and video counts, and avatar from a Content item; the cover
     * image and description stay null and follow stays false. Gson does not call this constructor
     * when it parses JSON.
     */
    public FollowChannel(Content content) {
        mId = content.getId();
        mName = content.getName();
        mNumFollow = content.getFollowCount();
        mNumVideo = content.getVideoCount();
        mAvatarImage = content.getAvatarImage();
    }
}
