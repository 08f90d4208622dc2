/*
 * Represents one notification as parsed by Gson, with the alert text nested in an aps object that
 * the inner TitleNotification models. A full constructor lets code build instances directly. Plain
 * getters and setters are the class's only other behaviour.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

public class Notification {
    @SerializedName("record_id")
    private String recordId;

    @SerializedName("channel_id")
    private String channel_id;
    /**
     * The channel name is filled only from JSON or through setChanel_name; the full constructor
     * takes no name.
     */
    @SerializedName("channel_name")
    private String chanel_name;

    /**
     * No-argument constructor that Gson can use to create instances; every field then starts null
     * or 0 until the JSON values are set.
     */
    public Notification() {
    }

    /**
     * Sets every field except sentTimeFormat, link and chanel_name, which stay null; the title is
     * passed as an already built TitleNotification.
     */
    public Notification(String idNotification, String idVideo, TitleNotification title, String sentTime, Content.Type type, String groupId, int isRead, String recordId, String coverImage, String avatarImage, String channel_id) {
        this.idNotification = idNotification;
        this.idVideo = idVideo;
        this.title = title;
        this.sentTime = sentTime;
        this.type = type;
        this.groupId = groupId;
        this.isRead = isRead;
        this.recordId = recordId;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.channel_id = channel_id;
    }

    public String getChanel_name() {
        return chanel_name;
    }

    public void setChanel_name(String chanel_name) {
        this.chanel_name = chanel_name;
    }

    @SerializedName("_id")
    private String idNotification;

    /**
     * The id key holds the video the notification refers to, while _id above identifies the
     * notification itself.
     */
    @SerializedName("id")
    private String idVideo;

    /**
     * The aps object is parsed into TitleNotification, whose alert field carries the text to show.
     */
    @SerializedName("aps")
    private TitleNotification title;

    @SerializedName("sent_time")
    private String sentTime;

    /**
     * The server-formatted form of the send time, kept beside the raw sent_time value.
     */
    @SerializedName("sent_time_format")
    private String sentTimeFormat;

    @SerializedName("type")
    private Content.Type type;

    @SerializedName("group_id")
    private String groupId;

    /**
     * The read state is an int; a missing key leaves it at 0.
     */
    @SerializedName("is_read")
    private int isRead;

    @SerializedName("coverImage")
    private String coverImage;

    @SerializedName("avatarImage")
    private String avatarImage;

    @SerializedName("link")
    private String link;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getIdNotification() {
        return idNotification;
    }

    public void setIdNotification(String idNotification) {
        this.idNotification = idNotification;
    }

    public String getIdVideo() {
        return idVideo;
    }

    public void setIdVideo(String idVideo) {
        this.idVideo = idVideo;
    }

    public TitleNotification getTitle() {
        return title;
    }

    public void setTitle(TitleNotification title) {
        this.title = title;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public Content.Type getType() {
        return type;
    }

    public void setType(Content.Type type) {
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing Notification instance,
     * as in notification.new TitleNotification().
     */
    public class TitleNotification {
        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        @SerializedName("alert")
        private String alert;
    }

    public String getSentTimeFormat() {
        return sentTimeFormat;
    }

    public void setSentTimeFormat(String sentTimeFormat) {
        this.sentTimeFormat = sentTimeFormat;
    }
}
