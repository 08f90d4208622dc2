/*
 * Stores an upload record with Realm and converts between it and the in-memory ObjectUploading.
 * Both types hold the same nine fields. convertToRealm and convertRealmToVideo copy them one by
 * one through getters and the full constructors, so a field added to one type must also be added
 * to the other and to both converters. STATUS_UPLOAD gives the int codes kept in statusUpload,
 * which the adapter reads when binding rows.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video;

import io.realm.RealmObject;

public class ObjectUploadingRealm extends RealmObject {

    public int getStatusUpload() {
        return statusUpload;
    }

    public void setStatusUpload(int statusUpload) {
        this.statusUpload = statusUpload;
    }

    /**
     * The codes are listed out of numeric order; callers use these names, so the numbers only need
     * to stay distinct from each other.
     */
    public interface STATUS_UPLOAD {
        int UPLOADING = 0;
        int ERROR = 2;
        int FINISH = 1;
        int SUCCESS = 3;
    }

    private int ID;
    private String title;
    private String description;
    private String videoPath;
    private String avatarPath;
    private String timeDuration;
    private String status;
    /**
     * Display text such as "0%" or "100%", not a number, so progress is stored exactly as the row
     * shows it.
     */
    private String progressUpload;
    private int statusUpload;

    /**
     * Realm needs a public constructor without arguments to build the objects it reads back, so
     * this one stays even though it sets nothing.
     */
    public ObjectUploadingRealm(){

    }
    public ObjectUploadingRealm(int ID, String title, String description, String videoPath, String avatarPath, String timeDuration, String status, String progressUpload, int statusUpload) {
        this.ID = ID;
        this.title = title;
        this.description = description;
        this.videoPath = videoPath;
        this.avatarPath = avatarPath;
        this.timeDuration = timeDuration;
        this.status = status;
        this.progressUpload = progressUpload;
        this.statusUpload = statusUpload;
    }

    /**
     * Same as the full constructor except that ID is always 0. Records that keep 0 share that id,
     * and in that case the adapter's findPosition returns the last of them.
     */
    public ObjectUploadingRealm(String title, String description, String videoPath, String avatarPath, String timeDuration, String status, String progressUpload, int statusUpload) {
        this.ID = 0;
        this.title = title;
        this.description = description;
        this.videoPath = videoPath;
        this.avatarPath = avatarPath;
        this.timeDuration = timeDuration;
        this.status = status;
        this.progressUpload = progressUpload;
        this.statusUpload = statusUpload;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProgressUpload() {
        return progressUpload;
    }

    public void setProgressUpload(String progressUpload) {
        this.progressUpload = progressUpload;
    }

    /**
     * Copies every field of the in-memory object into a new, unmanaged instance; nothing is
     * written to Realm here, and a null argument throws on the first getter.
     */
    public static ObjectUploadingRealm convertToRealm(ObjectUploading videoPlay) {
        return new ObjectUploadingRealm(videoPlay.getID(),
                videoPlay.getTitle(),
                videoPlay.getDescription(),
                videoPlay.getVideoPath(),
                videoPlay.getAvatarPath(),
                videoPlay.getTimeDuration(),
                videoPlay.getStatus(),
                videoPlay.getProgressUpload(),
                videoPlay.getStatusUpload());
    }

    /**
     * Reverse of convertToRealm: builds a new ObjectUploading from the nine getters, so later
     * edits to the result leave the Realm record unchanged.
     */
    public static ObjectUploading convertRealmToVideo(ObjectUploadingRealm videoRealm) {
        return new ObjectUploading(videoRealm.getID(),
                videoRealm.getTitle(),
                videoRealm.getDescription(),
                videoRealm.getVideoPath(),
                videoRealm.getAvatarPath(),
                videoRealm.getTimeDuration(),
                videoRealm.getStatus(),
                videoRealm.getProgressUpload(), videoRealm.getStatusUpload());
    }


}
