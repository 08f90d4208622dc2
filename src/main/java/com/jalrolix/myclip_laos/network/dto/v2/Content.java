/*
 * Data object for one content item in a v2 API response, covering the kinds listed in the nested
 * Type enum, such as films, live TV, channels, playlists and profiles. Gson fills the annotated
 * fields by their JSON keys, and the constructors let app code build items directly with only the
 * fields a given list needs. Most members are plain accessors, but a few convert values:
 * getWatchTime parses a string, getmUserName replaces null with an empty string, and the follow
 * state is held in two fields that setIsFollow and two constructors keep in step. Type.fromString
 * turns a raw string into an enum constant or null. Serializing a Content also serializes its
 * Owner, so that type must be Serializable too.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.network.dto.Owner;

import java.io.Serializable;

public class Content implements Serializable {
    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("logoImage")
    private String mLogoImage;

    @SerializedName("coverImage")
    private String mCoverImage;

    /**
     * Boxed, so it stays null when the key is absent, unlike the int fields, which stay 0.
     */
    @SerializedName("playCount")
    private Integer mPlayCount;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("duration")
    private String mDuration;

    @SerializedName("type")
    private Type mType;

    @SerializedName("reason")
    private String mReason;

    @SerializedName("itemId")
    private String mItemId;

    @SerializedName("link")
    private String mLink;

    @SerializedName("likeCount")
    private Integer likeCount;

    @SerializedName("shortDescription")
    private String mShortDesc;

    @SerializedName("country")
    private String mCountry;

    @SerializedName("avatarImage")
    private String mAvatarImage;

    @SerializedName("avatarImageHX")
    private String mAvatarImageHX;

    @SerializedName("userName")
    private String mUserName;

    @SerializedName("actors")
    private String mActors;

    /**
     * String form of a play count, kept separately from mPlayCount; the constructors fill one or
     * both.
     */
    @SerializedName("play_times")
    private String mPlayTimes;

    @SerializedName("userAvatarImage")
    private String mUserAvatarImage;

    /**
     * Integer flag that isLive() returns unchanged, so callers compare it against a value rather
     * than treat it as a boolean.
     */
    @SerializedName("isLive")
    private int mIsLive;

    /**
     * Mapped from "currentVideoId" and read and written through getCurrentPart and setCurrentPart.
     */
    @SerializedName("currentVideoId")
    private String mCurrentPart;

    @SerializedName("tvshow_id")
    private String mTvShowId;

    @SerializedName("begin_time")
    private String mBeginTime;

    @SerializedName("remainingStr")
    private String mRemainingStr;

    /**
     * Kept as the raw string from the JSON; only getWatchTime turns it into a number.
     */
    @SerializedName("watchTime")
    private String mWatchTime;

    @SerializedName("tag")
    private String mTag;

    @SerializedName("isFavourite")
    private int isFavourite;

    @SerializedName("end_time")
    private String mEndTime;

    @SerializedName("progress")
    private int mProgress;

    @SerializedName("userId")
    private String mUserId;

    @SerializedName("countDown")
    private String mCountDown;

    @SerializedName("owner")
    private Owner mOwner;

    @SerializedName("channel_id")
    private String channelId;

    @SerializedName("num_video")
    private String videoCount;

    @SerializedName("num_follow")
    private String followCount;

    /**
     * Read from the JSON "isFollow" key as a boolean; getIsFollow reports it as 1 or 0.
     */
    @SerializedName("isFollow")
    private boolean follow;

    @SerializedName("filter_type")
    private String filterType;

    @SerializedName("publishedTime")
    private String publishedTime;

    @SerializedName("fullUserName")
    private String fullUserName;

    @SerializedName("getMoreContentId")
    private String getMoreContentId;

    @SerializedName("channel_name")
    private String channelName;

    /**
     * Has no annotation, so Gson matches it under its own field name; it is the int form of the
     * follow state, written alongside follow by setIsFollow and two constructors, while
     * getIsFollow reads follow.
     */
    private int mFollow;

    /**
     * Mapped from "fullName", which is a different key from the "fullUserName" key behind
     * fullUserName.
     */
    @SerializedName("fullName")
    private String fullNameContent;

    @SerializedName("is_like")
    private int isLike;

    @SerializedName("feedback_status")
    private String mFeedbackStatus;

    @SerializedName("feedback_reject_reason")
    private String mFeedbackRejectReason;

    @SerializedName("status")
    private int mStatus;

    @SerializedName("animationImage")
    private String animationImage;

    @SerializedName("is_event")
    private int isEvent;

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public String getFullNameContent() {
        return fullNameContent;
    }

    public void setFullNameContent(String fullNameContent) {
        this.fullNameContent = fullNameContent;
    }

    /**
     * Builds an item with only id, name and description; every other field keeps its default
     * value.
     */
    public Content(String id, String name, String description) {
        this.mId = id;
        this.mName = name;
        this.mDescription = description;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Gson uses this constructor when it builds instances, so any field missing from the JSON
     * keeps its Java default.
     */
    public Content() {

    }

    /**
     * Fills the fields for a video card; id, type and follow state are left at their defaults.
     */
    public Content(String name, String coverImage, String avatarImage, String mPlayTimes, String userName, String publishedTime) {
        this.mName = name;
        this.mCoverImage = coverImage;
        this.mAvatarImage = avatarImage;
        this.mPlayTimes = mPlayTimes;
        this.mUserName = userName;
        this.publishedTime = publishedTime;
    }

    /**
     * The int follow value goes into mFollow as is and into follow as a boolean, where only 1
     * counts as true, so 0, 2 or -1 all give false.
     */
    public Content(String mId, String mName, String mCoverImage, String mAvatarImage, String mPlayTimes, String videoCount, String publishedTime, String filterType, String userName, String followCount, int follow) {
        this.mId = mId;
        this.mName = mName;
        this.mUserName = userName;
        this.mAvatarImage = mAvatarImage;
        this.mCoverImage = mCoverImage;
        this.mFollow = follow;
        this.videoCount = videoCount;
        this.mPlayTimes = mPlayTimes;
        this.publishedTime = publishedTime;
        this.filterType = filterType;
        this.followCount = followCount;
        this.follow = follow == 1;
    }

    /**
     * Uses the logo image rather than the cover image, and the play count as a string.
     */
    public Content(String name, String logoImage, String playTime, String publishedTime) {
        this.mName = name;
        this.mLogoImage = logoImage;
        this.mPlayTimes = playTime;
        this.publishedTime = publishedTime;
    }

    /**
     * Sets both the boxed and the string play count, and derives follow from mFollow the same way
     * setIsFollow does.
     */
    public Content(String mName, String mCoverImage, Integer mPlayCount, String mPlayTimes, int mFollow) {
        this.mName = mName;
        this.mCoverImage = mCoverImage;
        this.mPlayCount = mPlayCount;
        this.mPlayTimes = mPlayTimes;
        this.mFollow = mFollow;
        this.follow = mFollow == 1;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getId() {
        return mId;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getName() {
        return mName;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type mType) {
        this.mType = mType;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setCoverImage(String coverImage) {
        this.mCoverImage = coverImage;
    }

    public void setItemId(String mItemId) {
        this.mItemId = mItemId;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getCoverImage() {
        return mCoverImage;
    }

    public String getItemId() {
        return mItemId;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public String getAvatarImage() {
        return mAvatarImage;
    }

    public void setAvatarImage(String mAvatarImage) {
        this.mAvatarImage = mAvatarImage;
    }

    public String getmAvatarImageHX() {
        return mAvatarImageHX;
    }

    public void setmAvatarImageHX(String mAvatarImageHX) {
        this.mAvatarImageHX = mAvatarImageHX;
    }

    public String getActors() {
        return mActors;
    }

    public void setActors(String mActors) {
        this.mActors = mActors;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public String getTag() {
        return mTag;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
    }

    /**
     * Returns the raw int flag from "isFavourite", not a boolean, despite the "is" prefix.
     */
    public int isFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setIsLive(int isLive) {
        this.mIsLive = isLive;
    }

    public int isLive() {
        return mIsLive;
    }

    public void setShortDesc(String mShortDesc) {
        this.mShortDesc = mShortDesc;
    }

    public String getShortDesc() {
        return mShortDesc;
    }

    public String getLogoImage() {
        return mLogoImage;
    }

    public void setLogoImage(String logoImage) {
        this.mLogoImage = logoImage;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }


    public void setPlayCount(Integer mPlayCount) {
        this.mPlayCount = mPlayCount;
    }

    public Integer getPlayCount() {
        return mPlayCount;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    public String getLink() {
        return mLink;
    }

    public void setCurrentPart(String currentPart) {
        this.mCurrentPart = currentPart;
    }

    public String getCurrentPart() {
        return mCurrentPart;
    }

    /**
     * Parses the string as a float and truncates it toward zero, so "125.9" gives 125 and "-3.7"
     * gives -3. A null string makes Float.valueOf throw a NullPointerException, and text such as
     * "abc" throws a NumberFormatException; both are caught, logged, and give 0. "NaN" casts to 0,
     * and values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
     */
    public int getWatchTime() {
        int time = 0;
        try {
            time = (int) Float.valueOf(mWatchTime).floatValue();
        } catch (Exception e) {
            Logger.info(e);
        }
        return time;
    }

    public void setTvShowId(String tvShowId) {
        this.mTvShowId = tvShowId;
    }

    public String getTvShowId() {
        return mTvShowId;
    }

    public void setmBeginTime(String mBeginTime) {
        this.mBeginTime = mBeginTime;
    }

    public String getmBeginTime() {
        return mBeginTime;
    }

    public void setmRemainingStr(String mRemainingStr) {
        this.mRemainingStr = mRemainingStr;
    }

    public String getmRemainingStr() {
        return mRemainingStr;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public String getmEndTime() {
        return mEndTime;
    }

    public String getmPlayTimes() {
        return mPlayTimes;
    }

    public void setmPlayTimes(String mPlayTimes) {
        this.mPlayTimes = mPlayTimes;
    }

    public String getmUserAvatarImage() {
        return mUserAvatarImage;
    }

    public void setmUserAvatarImage(String mUserAvatarImage) {
        this.mUserAvatarImage = mUserAvatarImage;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmUserName() {
        // Never returns null, so callers can concatenate or measure the result without a null
        // check.
        return mUserName != null ? mUserName : "";
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmCountDown(String countDown) {
        this.mCountDown = countDown;
    }

    public String getmCountDown() {
        return mCountDown;
    }

    public Owner getmOwner() {
        return mOwner;
    }

    public void setmOwner(Owner mOwner) {
        this.mOwner = mOwner;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }


    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * Derived from the boolean follow field, not from mFollow, so after Gson parses true the
     * result is 1.
     */
    public int getIsFollow() {
        return follow ? 1 : 0;
    }

    public String getGetMoreContentId() {
        return getMoreContentId;
    }

    public void setGetMoreContentId(String getMoreContentId) {
        this.getMoreContentId = getMoreContentId;
    }

    /**
     * Updates both follow fields together so that getIsFollow and mFollow agree; any value other
     * than 1 clears follow.
     */
    public void setIsFollow(int follow) {
        this.mFollow = follow;
        this.follow = follow == 1;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getFullUserName() {
        return fullUserName;
    }

    public void setFullUserName(String fullUserName) {
        this.fullUserName = fullUserName;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        this.mReason = reason;
    }

    public String getmFeedbackStatus() {
        return mFeedbackStatus;
    }

    public void setmFeedbackStatus(String mFeedbackStatus) {
        this.mFeedbackStatus = mFeedbackStatus;
    }

    public String getmFeedbackRejectReason() {
        return mFeedbackRejectReason;
    }

    public void setmFeedbackRejectReason(String mFeedbackRejectReason) {
        this.mFeedbackRejectReason = mFeedbackRejectReason;
    }

    public String getAnimationImage() {
        return animationImage;
    }

    public void setAnimationImage(String animationImage) {
        this.animationImage = animationImage;
    }

    public int getIsEvent() {
        return isEvent;
    }

    public void setIsEvent(int isEvent) {
        this.isEvent = isEvent;
    }

    /**
     * Gson maps the JSON strings in the annotations to these constants; Gson leaves mType null
     * when the string matches no annotation.
     */
    public enum Type {
        @SerializedName("FILM")
        FILM,
        @SerializedName("LIVETV")
        LIVETV,
        @SerializedName("VOD")
        VOD,
        @SerializedName("TVSHOW")
        TVSHOW,
        @SerializedName("EPISODE")
        EPISODE,
        @SerializedName("EVENT")
        EVENT,
        /**
         * The JSON value "LIVECAM" maps to the constant named LIVECAME, so Gson and fromString
         * accept different spellings for this constant.
         */
        @SerializedName("LIVECAM")
        LIVECAME,
        @SerializedName("TOPIC")
        TOPIC,
        @SerializedName("CATEGORY")
        CATEGORY,
        @SerializedName("PROFILE")
        PROFILE,
        @SerializedName("PLAYLIST")
        PLAYLIST,
        @SerializedName("USER_PLAYLIST")
        USER_PLAYLIST,
        @SerializedName("FOLLOW")
        FOLLOW,
        @SerializedName("CHANNEL")
        CHANNEL,
        @SerializedName("LINK")
        LINK;

        /**
         * Matches Java constant names exactly and is case sensitive, not the annotated JSON
         * values. For example, "FILM" gives FILM, "film" gives null, and "LIVECAM" gives null
         * because only "LIVECAME" is a constant name. Both null and the literal text "null" in any
         * case return null before any lookup or logging happens.
         */
        public static Type fromString(String name) {
            if (name == null || "null".equalsIgnoreCase(name)) {
                return null;
            }
            try {
                // Logs every name that reaches the lookup, including names that fail to match.
                Logger.e("devtag", "type name===" + name);
                return Content.Type.valueOf(name);
            } catch (IllegalArgumentException e) {
                // An unknown name is logged here, and control falls through to return null, so
                // callers must handle a null result.
                Logger.logException(e);
            }
            return null;
        }
    }
}
