/*
 * Represents one user comment as Gson reads it from JSON, with author details, like state and
 * counts, and a nested list of child comments of the same type, which makes the data a tree. The
 * view layer can also keep a per-item isShowOption flag on it, which has no annotated JSON key.
 * getSubComment creates the child list on first access, so callers can add children to it without
 * a null check.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.ArrayList;
import java.util.List;

public class Comment {
    /**
     * Date-time pattern with a 24-hour hour field; the created date itself arrives already
     * formatted in created_at_format and is stored as a plain string.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @SerializedName("id")
    private String mId;

    @SerializedName("comment")
    private String mComment;

    @SerializedName("msisdn")
    private String mMsisdn;

    @SerializedName("user_id")
    private int mUserId;

    @SerializedName("like_count")
    private int mLikeCount;

    @SerializedName("parent_id")
    private String mParentId;

    @SerializedName("created_at_format")
    private String mCreatedAt;

    @SerializedName("is_like")
    private boolean mIsLike;

    /**
     * Children nest recursively, so each child may carry its own children list; Gson leaves this
     * null when the key is missing.
     */
    @SerializedName("children")
    private List<Comment> mComments;

    /**
     * Starts false because the no-argument constructor lets the field initializer run; Gson only
     * overrides it if the JSON has a key named isShowOption.
     */
    private boolean isShowOption = false;

    @SerializedName("comment_count")
    private int mCommentCount;

    @SerializedName("full_name")
    private String mFullName;

    @SerializedName("avatarImage")
    private String avatarImage;


    @SerializedName("coverImage")
    private String coverImage;


    @SerializedName("type")
    private Content.Type mType;

    public Comment() {
    }

    public boolean isShowOption() {
        return isShowOption;
    }

    public void setShowOption(boolean showOption) {
        isShowOption = showOption;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String mComment) {
        this.mComment = mComment;
    }

    public String getMsisdn() {
        return mMsisdn;
    }

    public void setMsisdn(String mMsisdn) {
        this.mMsisdn = mMsisdn;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public void setLikeCount(int mLikeCount) {
        this.mLikeCount = mLikeCount;
    }

    public String getParentId() {
        return mParentId;
    }

    public void setParentId(String mParentId) {
        this.mParentId = mParentId;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String mCreatedAt) {
        this.mCreatedAt = mCreatedAt;
    }

    public boolean isLike() {
        return mIsLike;
    }

    public void setLike(boolean mIsLike) {
        this.mIsLike = mIsLike;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(int mCommentCount) {
        this.mCommentCount = mCommentCount;
    }

    /**
     * Replaces a missing child list with an empty ArrayList stored back in the field, so later
     * calls return the same list and items added to it stay on this comment.
     */
    public List<Comment> getSubComment() {
        if (mComments == null) {
            mComments = new ArrayList<>();
        }
        return mComments;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String mFullName) {
        this.mFullName = mFullName;
    }

    public void setComments(List<Comment> mComments) {
        this.mComments = mComments;
    }

    public Content.Type getType() {
        return mType;
    }

    public void setType(Content.Type type) {
        this.mType = type;
    }

    public int getmUserId() {
        return mUserId;
    }

    public void setmUserId(int mUserId) {
        this.mUserId = mUserId;
    }
}
