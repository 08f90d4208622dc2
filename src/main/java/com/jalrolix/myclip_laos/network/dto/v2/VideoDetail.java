/*
 * Holds one video-detail response that Gson fills by reflection from the JSON key given in each
 * @SerializedName, so renaming a field is harmless but changing an annotation string changes which
 * key is read. Every field has a plain getter and setter that pass values through unchanged. All
 * fields are object types, so any key missing from the JSON leaves its field null rather than zero
 * or empty.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoDetail {

    @SerializedName("relateds")
    private Relateds mRelateds;
    @SerializedName("videoOfPlaylist")
    private VideoOfPlayListDTO mVideoOfPlaylistDto;

    /**
     * Boxed Long: a caller that unboxes it into a long throws NullPointerException when the
     * response had no currentTime.
     */
    @SerializedName("currentTime")
    private Long mCurrentTime;

    @SerializedName("detail")
    private Detail mDetail;

    @SerializedName("nextId")
    private String mNextId;

    /**
     * Typed as List<Object>, so Gson builds each element as a generic value such as a map, list,
     * string or Double, and readers must cast.
     */
    @SerializedName("parts")
    private List<Object> mParts;

    @SerializedName("previousId")
    private String mPreviousId;

    @SerializedName("profile")
    private List<Object> mProfile;

    @SerializedName("streams")
    private Streams mStreams;


    public Long getCurrentTime() {
        return mCurrentTime;
    }

    public void setCurrentTime(Long currentTime) {
        mCurrentTime = currentTime;
    }

    public Detail getDetail() {
        return mDetail;
    }

    public void setDetail(Detail detail) {
        mDetail = detail;
    }

    public String getNextId() {
        return mNextId;
    }

    public VideoOfPlayListDTO getmVideoOfPlaylistDto() {
        return mVideoOfPlaylistDto;
    }

    public void setmVideoOfPlaylistDto(VideoOfPlayListDTO mVideoOfPlaylistDto) {
        this.mVideoOfPlaylistDto = mVideoOfPlaylistDto;
    }

    public void setNextId(String nextId) {
        mNextId = nextId;
    }

    public List<Object> getParts() {
        return mParts;
    }

    public void setParts(List<Object> parts) {
        mParts = parts;
    }

    public String getPreviousId() {
        return mPreviousId;
    }

    public void setPreviousId(String previousId) {
        mPreviousId = previousId;
    }

    public List<Object> getProfile() {
        return mProfile;
    }

    public void setProfile(List<Object> profile) {
        mProfile = profile;
    }

    public Relateds getRelateds() {
        return mRelateds;
    }

    public void setRelateds(Relateds relateds) {
        mRelateds = relateds;
    }

    public Streams getStreams() {
        return mStreams;
    }

    public void setStreams(Streams streams) {
        mStreams = streams;
    }
}
