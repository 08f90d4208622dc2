/*
 * Holds one video download's state and the video's metadata as a serializable plain object that
 * screens pass around and events carry. A status code from the STATUS_ constants, plus progress
 * and file size, tracks where the download stands, while a separate error code qualifies a
 * failure. detailVideoToObjectDownload seeds a new entry from network video details, and
 * ObjectDownloadRealm converts it to and from the stored Realm record. The URL and error code are
 * set only through setters, never through the constructor.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload;

import com.jalrolix.myclip_laos.network.dto.v2.Detail;

import java.io.Serializable;

public class ObjectDownload implements Serializable {



    /**
     * Status values kept in statusDownload; they are plain ints, so a value outside this set, such
     * as -1, can still be stored and compared against them without any error.
     */
    public static final int STATUS_DOWNLOADING = 0;
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_STARTED = 4;
    public static final int STATUS_UNAUTHORIZE = 5;
    public static final int STATUS_TOKEN_TIMEOUT = 6;
    public static final int STATUS_NEED_OTHER = 7;
    public static final int STATUS_CANCEL = 8;

    /**
     * Code for mErrorCode, numbered apart from the statuses: a value of 1 here does not mean
     * STATUS_FINISHED.
     */
    public static final int ERROR_INSUFFICIENT_SPACE = 1;

    private String videoName;
    private String videoPath;
    private String owner;
    private int statusDownload;
    private long fileSize;
    private String link;
    private int progress;
    private String ID;
    /**
     * Raw thumbnail bytes travel with the object and so are part of its serialized form; may be
     * null, as detailVideoToObjectDownload leaves it.
     */
    private byte[] thumbnail;
    private String coverImage;
    private String mDuration;
    /**
     * Not set by the constructor; callers must use setUrl, as convertRealmToObject does after
     * building the object.
     */
    private String mUrl;
    private String mDisLikeCount;
    private String mDescription;
    private String mLikeCount;
    private String mPlayTimes;
    private String mPublishedTime;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getmPublishedTime() {
        return mPublishedTime;
    }

    public void setmPublishedTime(String mPublishedTime) {
        this.mPublishedTime = mPublishedTime;
    }

    public String getmDisLikeCount() {
        return mDisLikeCount;
    }

    public void setmLikeCount(String mLikeCount) {
        this.mLikeCount = mLikeCount;
    }

    public String getmDescription() {
        return mDescription;
    }

    public String getmPlayTimes() {
        return mPlayTimes;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setmDisLikeCount(String mDisLikeCount) {
        this.mDisLikeCount = mDisLikeCount;
    }

    public String getmDuration() {
        return mDuration;
    }

    public String getmLikeCount() {
        return mLikeCount;
    }

    public void setmDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public void setmPlayTimes(String mPlayTimes) {
        this.mPlayTimes = mPlayTimes;
    }

    /**
     * Parameters are positional and many share the String type, so swapping two like-typed
     * arguments still compiles. Likes come before dislikes and the thumbnail comes last. mUrl and
     * mErrorCode are not taken here and start as null and 0.
     */
    public ObjectDownload(String ID, String videoName, String videoPath, int progress, int statusDownload, long fileSize, String link, String owner
            , String mDescription, String numLike, String numDislike, String mDuration, String mPlayTimes, String mPublishedTime, String coverImage, byte[] thumbnail) {
        this.ID = ID;
        this.videoName = videoName;
        this.videoPath = videoPath;
        this.owner = owner;
        this.statusDownload = statusDownload;
        this.fileSize = fileSize;
        this.link = link;
        this.progress = progress;
        this.mDescription = mDescription;
        this.coverImage = coverImage;
        this.thumbnail = thumbnail;
        this.mDuration = mDuration;
        this.mDisLikeCount = numDislike;
        this.mPlayTimes = mPlayTimes;
        this.mPublishedTime = mPublishedTime;

        this.mLikeCount = numLike;

    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getProgress() {
        return progress;
    }

    public void setStatusDownload(int statusDownload) {
        this.statusDownload = statusDownload;
    }

    public String getOwner() {
        return owner;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getStatusDownload() {
        return statusDownload;
    }

    public long getFileSize() {
        return fileSize;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public String getLink() {
        return link;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * The status 0 passed here equals STATUS_DOWNLOADING. The path is an empty string, progress
     * and size are 0, and both URL and thumbnail are null. The details' owner must be non-null
     * because its name is read directly.
     */
    public static ObjectDownload detailVideoToObjectDownload(Detail videoDetail) {
        // Builds a fresh, not yet started download from the video details
        ObjectDownload objectDownload = new ObjectDownload(videoDetail.getId(), videoDetail.getName(),
                "", 0, 0, 0L
                , videoDetail.getLink(), videoDetail.getOwner().getName(), videoDetail.getDescription(),
                videoDetail.getLikeCount(), videoDetail.getmDisLikeCount(),
                videoDetail.getDuration(), videoDetail.getPlayTimes(), videoDetail.getPublishedTime(), videoDetail.getCoverImage(), null);

        return objectDownload;
    }

    /**
     * Left out of the constructor and of the Realm conversion, so it starts at 0 and comes back as
     * 0 after a round trip through ObjectDownloadRealm.
     */
    private int mErrorCode;

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

}
