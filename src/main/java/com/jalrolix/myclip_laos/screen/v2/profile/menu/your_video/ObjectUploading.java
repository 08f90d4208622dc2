/*
 * Holds one video upload as the list shows it: its id, title and description, the paths of the
 * video and thumbnail files, the duration and progress as display strings, and an int upload
 * state. ObjectUploadingRealm converts to and from this type field by field. VideoUploadingAdapter
 * edits instances in place as progress, finish and error events arrive, so a row's current data
 * lives in this object between binds.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video;

public class ObjectUploading {
    private int ID;
    private String title;
    private String description;
    private String videoPath;
    private String avatarPath;

    /**
     * Returns the int state the adapter switches on when binding a row; a value other than the
     * four codes below matches none of that switch's cases.
     */
    public int getStatusUpload() {
        return statusUpload;
    }

    // Values follow ObjectUploadingRealm.STATUS_UPLOAD:
    // 0: uploading
    // 1: finished
    // 2: error
    // 3: success

    public void setStatusUpload(int statusUpload) {
        this.statusUpload = statusUpload;
    }

    private String timeDuration;
    private String status;
    /**
     * Kept as text rather than a number, for example "42%" or the reload label after an error, so
     * the row can show it as it is.
     */
    private String progressUpload;

    private int statusUpload;

    /**
     * Stores each argument as given with no checks; the argument order matches
     * ObjectUploadingRealm's full constructor, and the converters rely on that order.
     */
    public ObjectUploading(int ID, String title, String description, String videoPath, String avatarPath, String timeDuration, String status, String progressUpload, int statusUpload) {
        this.ID = ID;
        this.status = status;
        this.title = title;
        this.description = description;
        this.avatarPath = avatarPath;
        this.videoPath = videoPath;
        this.timeDuration = timeDuration;
        this.statusUpload = statusUpload;
        this.progressUpload = progressUpload;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setProgressUpload(String progressUpload) {
        this.progressUpload = progressUpload;
    }

    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeDuration() {
        return timeDuration;
    }

    public String getProgressUpload() {
        return progressUpload;
    }

    public String getAvatarPath() {
        return avatarPath;
    }
}
