/*
 * Declares a pair of accessors for each stored field of ContentResponseRealm, named realmGet$ or
 * realmSet$ followed by the field name exactly as written. In each pair, the getter's return type
 * matches the setter's parameter type.
 */
package io.realm;

public interface ContentResponseRealmRealmProxyInterface {
    public String realmGet$mId();
    public void realmSet$mId(String value);
    public String realmGet$mCountry();
    public void realmSet$mCountry(String value);
    public String realmGet$mTag();
    public void realmSet$mTag(String value);
    public String realmGet$mAvatarImage();
    public void realmSet$mAvatarImage(String value);
    public String realmGet$mCoverImage();
    public void realmSet$mCoverImage(String value);
    public String realmGet$mName();
    public void realmSet$mName(String value);
    public String realmGet$mUserName();
    public void realmSet$mUserName(String value);
    public String realmGet$mType();
    public void realmSet$mType(String value);
    public String realmGet$mDescription();
    public void realmSet$mDescription(String value);
    public String realmGet$mActors();
    public void realmSet$mActors(String value);
    public String realmGet$mUserId();
    public void realmSet$mUserId(String value);
    public String realmGet$mShortDesc();
    public void realmSet$mShortDesc(String value);
    public String realmGet$mDuration();
    public void realmSet$mDuration(String value);
    /**
     * mPlayCount and likeCount are boxed Integer, so they can hold null. The int fields, such as
     * mIsLive and mProgress, can't hold null.
     */
    public Integer realmGet$mPlayCount();
    public void realmSet$mPlayCount(Integer value);
    public String realmGet$mLogoImage();
    public void realmSet$mLogoImage(String value);
    public String realmGet$mUserAvatarImage();
    public void realmSet$mUserAvatarImage(String value);
    public String realmGet$publishedTime();
    public void realmSet$publishedTime(String value);
    public String realmGet$mItemId();
    public void realmSet$mItemId(String value);
    public String realmGet$mLink();
    public void realmSet$mLink(String value);
    /**
     * videoCount, mPlayTimes and followCount hold counts as String values, so they must be parsed
     * before any arithmetic.
     */
    public String realmGet$videoCount();
    public void realmSet$videoCount(String value);
    public String realmGet$mPlayTimes();
    public void realmSet$mPlayTimes(String value);
    public String realmGet$mRemainingStr();
    public void realmSet$mRemainingStr(String value);
    public String realmGet$mWatchTime();
    public void realmSet$mWatchTime(String value);
    public String realmGet$mCurrentPart();
    public void realmSet$mCurrentPart(String value);
    public int realmGet$mIsLive();
    public void realmSet$mIsLive(int value);
    /**
     * mBeginTime and mEndTime are stored as String, not as a date type.
     */
    public String realmGet$mBeginTime();
    public void realmSet$mBeginTime(String value);
    public String realmGet$mEndTime();
    public void realmSet$mEndTime(String value);
    public int realmGet$mProgress();
    public void realmSet$mProgress(int value);
    public String realmGet$followCount();
    public void realmSet$followCount(String value);
    /**
     * isFavourite, isFollow and isLike are declared as int rather than boolean, as is mIsLive.
     */
    public int realmGet$isFavourite();
    public void realmSet$isFavourite(int value);
    public int realmGet$isFollow();
    public void realmSet$isFollow(int value);
    public Integer realmGet$likeCount();
    public void realmSet$likeCount(Integer value);
    public int realmGet$isLike();
    public void realmSet$isLike(int value);
    public String realmGet$filterType();
    public void realmSet$filterType(String value);
    /**
     * The field itself is named getMoreContentId, so the accessor names keep that word after the
     * prefix.
     */
    public String realmGet$getMoreContentId();
    public void realmSet$getMoreContentId(String value);
    public String realmGet$mTvShowId();
    public void realmSet$mTvShowId(String value);
    public String realmGet$mCountDown();
    public void realmSet$mCountDown(String value);
}
