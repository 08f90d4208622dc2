/*
 * Stores a download as a Realm database record that mirrors ObjectDownload field by field, so the
 * download list outlives the running process. convertToRealm copies every constructor field plus
 * the URL from a live ObjectDownload into a new record. convertRealmToObject does the reverse and
 * sets the URL afterwards, because ObjectDownload's constructor has no slot for it.
 * ObjectDownload's error code has no column here, and videoLengh is filled by neither converter,
 * so only its own setter changes it.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload;

import io.realm.RealmObject;

/**
 * Extends RealmObject so Realm persists the private fields through the getters and setters below.
 */
public class ObjectDownloadRealm extends RealmObject {
    private String ID;
    private String videoName;
    private String videoPath;
    private String videoLengh;
    private String owner;
    private int statusDownload;
    private long fileSize;
    private String link;
    private int progress;
    private String coverImage;
    /**
     * Thumbnail bytes are kept inside the record itself rather than as a file path, so large
     * images make each record larger.
     */
    private byte[] thumbnail;
    private String mUrl;
    private String mDescription;
    private String mLikeCount;
    private String mDisLikeCount;
    private String mDuration;
    private String mPlayTimes;
    private String mPublishedTime;


    /**
     * No-argument constructor for Realm to use when it builds records it reads back; every field
     * keeps its default value.
     */
    public ObjectDownloadRealm() {

    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * Takes the URL as its last argument, after the thumbnail, unlike ObjectDownload's
     * constructor. The other arguments come in the same order, so both converters can pass getters
     * in one sequence.
     */
    public ObjectDownloadRealm(String ID, String videoName, String videoPath, int progress, int statusDownload, long fileSize,
                               String link, String owner, String mDescription, String mLikeCount, String mDisLikeCount,
                               String mDuration, String mPlayTimes, String mPublishedTime, String coverImage, byte[] thumbnail, String url) {
        this.ID = ID;
        this.videoName = videoName;
        this.videoPath = videoPath;
        this.progress = progress;
        this.statusDownload = statusDownload;
        this.fileSize = fileSize;
        this.link = link;
        this.owner = owner;
        this.mDescription = mDescription;
        this.mLikeCount = mLikeCount;
        this.mDisLikeCount = mDisLikeCount;
        this.mDuration = mDuration;
        this.mPlayTimes = mPlayTimes;
        this.mPublishedTime = mPublishedTime;
        this.coverImage = coverImage;
        this.thumbnail = thumbnail;
        this.mUrl = url;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmLikeCount() {
        return mLikeCount;
    }

    public void setmLikeCount(String mLikeCount) {
        this.mLikeCount = mLikeCount;
    }

    public String getmDisLikeCount() {
        return mDisLikeCount;
    }

    public void setmDisLikeCount(String mDisLikeCount) {
        this.mDisLikeCount = mDisLikeCount;
    }

    public String getmDuration() {
        return mDuration;
    }

    public void setmDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public String getmPlayTimes() {
        return mPlayTimes;
    }

    public void setmPlayTimes(String mPlayTimes) {
        this.mPlayTimes = mPlayTimes;
    }

    public String getmPublishedTime() {
        return mPublishedTime;
    }

    public void setmPublishedTime(String mPublishedTime) {
        this.mPublishedTime = mPublishedTime;

    }

    public byte[] getThumbnail() {
        return thumbnail;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatusDownload() {
        return statusDownload;
    }

    public void setStatusDownload(int statusDownload) {
        this.statusDownload = statusDownload;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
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

    public String getVideoLengh() {
        return videoLengh;
    }

    public void setVideoLengh(String videoLengh) {
        this.videoLengh = videoLengh;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Builds a new record that belongs to no Realm until a caller stores it, and the source's
     * error code is not copied. Example: a source with status STATUS_PAUSED (3) and progress 40
     * yields a record holding 3 and 40, with the same ID, path and URL.
     */
    public static ObjectDownloadRealm convertToRealm(ObjectDownload objectDownload) {
        return new ObjectDownloadRealm(objectDownload.getID(), objectDownload.getVideoName(),
                objectDownload.getVideoPath(), objectDownload.getProgress()
                , objectDownload.getStatusDownload(), objectDownload.getFileSize(), objectDownload.getLink(),
                objectDownload.getOwner(), objectDownload.getmDescription(),
                objectDownload.getmLikeCount(),
                objectDownload.getmDisLikeCount(),
                objectDownload.getmDuration(),
                objectDownload.getmPlayTimes(),
                objectDownload.getmPublishedTime(),

                objectDownload.getCoverImage(), objectDownload.getThumbnail(), objectDownload.getUrl());
    }

    /**
     * Feeds each stored field into ObjectDownload's sixteen-argument constructor in matching
     * order. The result's error code is therefore 0, whatever it was before saving.
     */
    public static ObjectDownload convertRealmToObject(ObjectDownloadRealm objectDownloadRealm) {
        ObjectDownload objectDownload = new ObjectDownload(objectDownloadRealm.getID(), objectDownloadRealm.getVideoName(),
                objectDownloadRealm.getVideoPath(), objectDownloadRealm.getProgress()
                , objectDownloadRealm.getStatusDownload(), objectDownloadRealm.getFileSize(), objectDownloadRealm.getLink(),
                objectDownloadRealm.getOwner(), objectDownloadRealm.getmDescription(),
                objectDownloadRealm.getmLikeCount(),
                objectDownloadRealm.getmDisLikeCount(),
                objectDownloadRealm.getmDuration(),
                objectDownloadRealm.getmPlayTimes(),
                objectDownloadRealm.getmPublishedTime(),

                objectDownloadRealm.getCoverImage(), objectDownloadRealm.getThumbnail());
        // Needed because ObjectDownload's constructor has no URL parameter; without this line the
        // URL would come back null.
        objectDownload.setUrl(objectDownloadRealm.getUrl());
        return objectDownload;
    }

}
