/*
 * Holds one content item as a Realm-persisted record. Every value lives in a private field, and
 * the four argument-taking constructors each fill only a subset of them, leaving the rest null for
 * object fields and 0 for int fields until setters run. Getters and setters plainly read and write
 * those fields, except getWatchTime, which parses its stored text into a whole number. Types mix
 * int, Integer and String, so callers must expect null from the Integer and String getters but
 * never from the int ones.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.jalrolix.myclip_laos.base.log.Logger;

import io.realm.RealmObject;

/**
 * Extends RealmObject; all fields are String, Integer or int, types Realm persists directly, so
 * any new field needs a type Realm supports.
 */
public class ContentResponseRealm extends RealmObject {

    private String mId;
    private String mType;
    private String mCoverImage;
    private String mItemId;
    private String mName;
    private String mLogoImage;
    private String mAvatarImage;
    private String mDescription;
    private String mActors;
    private String mCountry;
    private String mDuration;
    private String mTag;
    private String mShortDesc;
    private String mLink;
    private String mCurrentPart;
    private String mWatchTime;
    private String mCountDown;
    private String mTvShowId;
    private String mBeginTime;
    private String mEndTime;
    private String mPlayTimes;
    private String mUserAvatarImage;
    private String mUserName;
    private String mUserId;
    private String mRemainingStr;
    private String followCount;
    private String videoCount;
    private String filterType;
    private String publishedTime;
    private String getMoreContentId;
    /**
     * Boxed Integer, unlike the int fields below: it stays null until assigned, so unboxing
     * getPlayCount or getLikeCount into an int throws when no value was stored.
     */
    private Integer mPlayCount;
    private Integer likeCount;
    /**
     * Flag-like values kept as int; the shown code attaches no meaning to particular numbers, and
     * they stay 0 when no constructor or setter assigns them.
     */
    private int mIsLive;
    private int isFavourite;
    private int isLike;
    private int isFollow;
    private int mProgress;

    /**
     * Realm creates objects through a public no-argument constructor, so this one must stay; every
     * field starts null or 0.
     */
    public ContentResponseRealm() {

    }

    /**
     * Sets six display fields; mId stays null, so objects built here carry no identifier unless
     * setId is called afterwards.
     */
    public ContentResponseRealm(String mName, String mCoverImage, String mAvatarImage, String mPlayTimes, String mUserName, String publishedTime) {
        this.mName = mName;
        this.mCoverImage = mCoverImage;
        this.mAvatarImage = mAvatarImage;
        this.mPlayTimes = mPlayTimes;
        this.mUserName = mUserName;
        this.publishedTime = publishedTime;
    }


    /**
     * Only constructor that sets mId, filterType, followCount, videoCount and isFollow together;
     * passing isFollow 1, for example, still leaves isLike and isFavourite at 0.
     */
    public ContentResponseRealm(String mId, String mName, String mCoverImage, String mAvatarImage, String mPlayTimes, String videoCount, String publishedTime, String filterType, String mUserName, String followCount, int isFollow) {
        this.mId = mId;
        this.mName = mName;
        this.mCoverImage = mCoverImage;
        this.mAvatarImage = mAvatarImage;
        this.mPlayTimes = mPlayTimes;
        this.videoCount = videoCount;
        this.publishedTime = publishedTime;
        this.filterType = filterType;
        this.mUserName = mUserName;
        this.followCount = followCount;
        this.isFollow = isFollow;
    }

    /**
     * Fills mLogoImage rather than mCoverImage, so getCoverImage returns null for objects built
     * here.
     */
    public ContentResponseRealm(String mName, String mLogoImage, String mPlayTimes, String publishedTime) {
        this.mName = mName;
        this.mLogoImage = mLogoImage;
        this.mPlayTimes = mPlayTimes;
        this.publishedTime = publishedTime;
    }

    /**
     * Stores the play figure twice, as the Integer mPlayCount and the String mPlayTimes; these are
     * independent fields, so updating one through its setter leaves the other unchanged.
     */
    public ContentResponseRealm(String mName, String mCoverImage, Integer mPlayCount, String mPlayTimes, int isFollow) {
        this.mName = mName;
        this.mCoverImage = mCoverImage;
        this.mPlayCount = mPlayCount;
        this.mPlayTimes = mPlayTimes;
        this.isFollow = isFollow;
    }

    public String getId() {
        return this.mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getType() {
        return mType;
    }

    public void setCoverImage(String coverImage) {
        this.mCoverImage = coverImage;
    }

    public String getItemId() {
        return this.mItemId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getCoverImage() {
        return this.mCoverImage;
    }

    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    public String getAvatarImage() {
        return mAvatarImage;
    }

    public void setAvatarImage(String avatarImage) {
        mAvatarImage = avatarImage;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setDuration(String duration) {
        this.mDuration = duration;
    }

    public String getActors() {
        return this.mActors;
    }

    public void setActors(String actors) {
        this.mActors = actors;
    }

    public String getCountry() {
        return this.mCountry;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public String getTag() {
        return mTag;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Returns the raw int, not a boolean, despite the is prefix; callers compare the number
     * themselves.
     */
    public int isFavourite() {
        return this.isFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    public int isLive() {
        return this.mIsLive;
    }

    public void setIsLive(int live) {
        this.mIsLive = live;
    }

    public String getShortDesc() {
        return this.mShortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.mShortDesc = shortDesc;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    public void setPlayCount(Integer playCount) {
        this.mPlayCount = playCount;
    }

    public Integer getPlayCount() {
        return mPlayCount;
    }

    public void setLogoImage(String logoImage) {
        this.mLogoImage = logoImage;
    }

    public String getLogoImage() {
        return mLogoImage;
    }

    public String getCurrentPart() {
        return mCurrentPart;
    }

    public void setCurrentPart(String currentPart) {
        this.mCurrentPart = currentPart;
    }

    /**
     * Converts the stored text to whole units: Float.valueOf parses it, then the cast drops the
     * fraction toward zero, so "12.9" gives 12 and "-3.7" gives -3.
     */
    public int getWatchTime() {
        float watchTime = 0f;
        try {
            watchTime = Float.valueOf(this.mWatchTime);
        } catch (Exception e) {
            Logger.info(e);
        }
        // Floats beyond the int range are clamped by the cast, so "3e10" yields Integer.MAX_VALUE,
        // and "NaN" yields 0.
        return (int) watchTime;
    }

    public String getTvShowId() {
        return this.mTvShowId;
    }

    public void setTvShowId(String tvShowId) {
        this.mTvShowId = tvShowId;
    }

    /**
     * Begin, end, remaining and countdown values are stored and returned as raw strings with no
     * parsing, unlike getWatchTime.
     */
    public String getmBeginTime() {
        return mBeginTime;
    }

    public void setmBeginTime(String mBeginTime) {
        this.mBeginTime = mBeginTime;
    }

    public String getmRemainingStr() {
        return mRemainingStr;
    }

    public void setmRemainingStr(String mRemainingStr) {
        this.mRemainingStr = mRemainingStr;
    }

    public String getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    /**
     * Returns the String form set by a constructor or setmPlayTimes; the separate Integer count is
     * read through getPlayCount.
     */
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

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getmCountDown() {
        return mCountDown;
    }

    public void setmCountDown(String mCountDown) {
        this.mCountDown = mCountDown;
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

    public int getIsFollow() {
        return isFollow;
    }

    public String getGetMoreContentId() {
        return getMoreContentId;
    }

    public void setGetMoreContentId(String getMoreContentId) {
        this.getMoreContentId = getMoreContentId;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }
}
