/*
 * Holds the full record for one content item as parsed by Gson from a JSON response, with each
 * field bound to its JSON key through @SerializedName. Counts, times and identifiers are kept as
 * text, while the favourite flag, status and show count are numbers, and the owner is a nested
 * Owner object. Callers read and update it only through plain getters and setters, and the class
 * is marked Serializable.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Detail implements Serializable {

    @SerializedName("duration")
    private String mDuration;
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("coverImage")
    private String mCoverImage;
    @SerializedName("link")
    private String mLink;
    @SerializedName("likeCount")
    private String mLikeCount;
    @SerializedName("dislikeCount")
    private String mDisLikeCount;
    @SerializedName("publishedTime")
    private String mPublishedTime;
    /**
     * The favourite flag is an int rather than a boolean; a response without the key leaves it at
     * 0.
     */
    @SerializedName("isFavourite")
    private int mIsFavourite;
    @SerializedName("type")
    private Content.Type mType;
    @SerializedName("owner")
    private Owner mOwner;
    @SerializedName("play_times")
    private String mPlayTimes;

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a string, a number (as a
     * Double), a map or a list. Callers must check the runtime type before casting.
     */
    @SerializedName("suggest_package_id")
    private Object mSuggestPackageId;

    @SerializedName("show_times")
    private long mShowTimes;

    /**
     * reason, status and avatarImage have no m prefix but are bound to their keys in the same way
     * through their annotations.
     */
    @SerializedName("reason")
    private String reason;
    @SerializedName("status")
    private int status;
    @SerializedName("avatarImage")
    private String avatarImage;


    public long getmShowTimes() {
        return mShowTimes;
    }

    public void setmShowTimes(long mShowTimes) {
        this.mShowTimes = mShowTimes;
    }

    public String getCoverImage() {
        return mCoverImage;
    }

    public void setCoverImage(String coverImage) {
        mCoverImage = coverImage;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String duration) {
        mDuration = duration;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getIsFavourite() {
        return mIsFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        mIsFavourite = isFavourite;
    }

    public String getLikeCount() {
        return mLikeCount;
    }

    public void setLikeCount(String likeCount) {
        mLikeCount = likeCount;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Owner getOwner() {
        return mOwner;
    }

    public void setOwner(Owner owner) {
        mOwner = owner;
    }

    public String getPlayTimes() {
        return mPlayTimes;
    }

    public void setPlayTimes(String playTimes) {
        mPlayTimes = playTimes;
    }

    public String getPublishedTime() {
        return mPublishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        mPublishedTime = publishedTime;
    }

    public Object getSuggestPackageId() {
        return mSuggestPackageId;
    }

    public void setSuggestPackageId(Object suggestPackageId) {
        mSuggestPackageId = suggestPackageId;
    }

    public Content.Type getType() {
        return mType;
    }

    public void setType(Content.Type type) {
        mType = type;
    }

    public String getmDisLikeCount() {
        return mDisLikeCount;
    }

    public void setmDisLikeCount(String mDisLikeCount) {
        this.mDisLikeCount = mDisLikeCount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }
}
