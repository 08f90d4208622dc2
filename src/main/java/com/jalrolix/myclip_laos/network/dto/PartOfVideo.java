/*
 * Holds one part of a video series: its id, the id of the TV show it belongs to, a name and an
 * avatar URL. Unlike the other types here it has no @SerializedName annotations and is filled
 * through its constructor.
 */
package com.jalrolix.myclip_laos.network.dto;

public class PartOfVideo {
    private String mId;
    private String mTvShowId;
    private String mName;
    private String mUrlAvatar;

    /**
     * Arguments run id, show id, name, avatar URL; all four are Strings, so swapping two still
     * compiles.
     */
    public PartOfVideo(String mId, String mTvShowId, String mName, String mUrlAvatar) {
        this.mId = mId;
        this.mTvShowId = mTvShowId;
        this.mName = mName;
        this.mUrlAvatar = mUrlAvatar;
    }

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

    public String getUrlAvatar() {
        return mUrlAvatar;
    }

    public void setUrlAvatar(String mUrlAvatar) {
        this.mUrlAvatar = mUrlAvatar;
    }

    public String getTvShowId() {
        return mTvShowId;
    }

    public void setTvShowId(String mTvShowId) {
        this.mTvShowId = mTvShowId;
    }
}
