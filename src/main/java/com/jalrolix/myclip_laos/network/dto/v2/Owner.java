/*
 * Models a channel owner, as nested in Detail and parsed by Gson, holding its identity, avatar,
 * follower count, follow state and a list of its videos. Unlike the string-typed counts in related
 * classes, the id, follower count and follow state are ints, so a missing key gives 0 rather than
 * null.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Owner {
    @SerializedName("videos")
    private List<Video> mVideos;
    @SerializedName("avatarImage")
    private String mAvatarImage;
    @SerializedName("followCount")
    private int mFollowCount;
    @SerializedName("id")
    private int mId;
    @SerializedName("isFollow")
    private int mFollow;
    @SerializedName("name")
    private String mName;
    @SerializedName("notification_type")
    private String mNotificationType;

    public String getAvatarImage() {
        return mAvatarImage;
    }

    public void setAvatarImage(String avatarImage) {
        mAvatarImage = avatarImage;
    }

    public int getFollowCount() {
        return mFollowCount;
    }

    public void setFollowCount(int followCount) {
        mFollowCount = followCount;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getIsFollow() {
        return mFollow;
    }

    public void setIsFollow(int isFollow) {
        mFollow = isFollow;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public List<Video> getVideos() {
        return mVideos;
    }

    public void setVideos(List<Video> videos) {
        mVideos = videos;
    }


    public String getNotificationType() {
        return mNotificationType;
    }

    public void setNotificationType(String notificationType) {
        mNotificationType = notificationType;
    }
}
