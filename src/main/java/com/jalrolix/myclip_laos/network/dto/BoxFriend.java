/*
 * Models one grouped block from the server, read by Gson: an id, a type string, a name and a list
 * of FriendContent entries, plus a Package attached through its setter.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BoxFriend {
    public static final int NUMBER_CHANNEL_THRESHOLD = 4;
    @SerializedName("id")
    private String mId;

    @SerializedName("content")
    private List<FriendContent> mContents;

    @SerializedName("type")
    private String mType;

    @SerializedName("count")
    private int mCount;

    @SerializedName("name")
    private String mName;

    private Package mPackage;

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getType() {
        return mType;
    }

    public List<FriendContent> getContents() {
        return mContents;
    }

    public void setContents(List<FriendContent> mContents) {
        this.mContents = mContents;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public Package getPackage() {
        return mPackage;
    }

    public void setPackage(Package mPackage) {
        this.mPackage = mPackage;
    }
}
