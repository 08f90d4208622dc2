/*
 * Describes a content owner as returned by the server: id, name, avatar, video and follower
 * counts, a follow flag and two lists of Content for videos and films. Gson fills it from the
 * annotated keys; missing lists stay null and missing numbers read as 0.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.List;

public class Owner {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("avatarImage")
    private String mAvatarImage;

    @SerializedName("videoCount")
    private int mVideoCount;

    @SerializedName("followCount")
    private int mFollowCount;

    /**
     * Kept as an int rather than a boolean, so the follow state is whatever number the server
     * sends; nothing here maps it to true or false.
     */
    @SerializedName("isFollow")
    private int isFollow;

    /**
     * Videos and films arrive under separate keys and are held as separate lists of the same
     * Content type.
     */
    @SerializedName("videos")
    private List<Content> mVideoContents;

    @SerializedName("films")
    private List<Content> mFilmContents;

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getAvatarImage() {
        return mAvatarImage;
    }

    public void setAvatarImage(String mAvatarImage) {
        this.mAvatarImage = mAvatarImage;
    }

    public int getFollowCount() {
        return mFollowCount;
    }

    public void setFollowCount(int mFollowCount) {
        this.mFollowCount = mFollowCount;
    }

    public int getVideoCount() {
        return mVideoCount;
    }

    public void setVideoCount(int mVideoCount) {
        this.mVideoCount = mVideoCount;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public List<Content> getVideoContents() {
        return mVideoContents;
    }

    public void setVideoContents(List<Content> mVideoContents) {
        this.mVideoContents = mVideoContents;
    }

    public List<Content> getFilmContents() {
        return mFilmContents;
    }

    public void setFilmContents(List<Content> mFilmContents) {
        this.mFilmContents = mFilmContents;
    }
}
