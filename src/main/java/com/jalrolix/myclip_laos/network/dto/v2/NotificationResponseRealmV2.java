/*
 * Stores a notification as a Realm object on the device, with the title and type flattened to
 * plain strings and the read flag kept as an int. Realm uses the public no-argument constructor to
 * create managed instances. The ten-argument constructor builds an unmanaged one from values the
 * caller supplies.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import io.realm.RealmObject;

public class NotificationResponseRealmV2 extends RealmObject {

    private String id;
    private String title;
    private String sentTime;
    private String type;
    private String coverImage;
    private String groupId;
    private int isRead;
    private String recordId;
    private String avatarImage;
    private String chanelId;


    /**
     * Holds the field name sentTime for Realm queries or sorts that refer to the field by name;
     * being static, it is not stored as a column.
     */
    public static final String date = "sentTime";

    /**
     * The date parameter fills sentTime. The argument order differs from the field order: groupId
     * comes before isRead and recordId, and coverImage comes after them.
     */
    public NotificationResponseRealmV2(String id, String title, String date, String type, String groupId, int isRead, String recordId, String coverImage, String avatarImage, String chanelId) {
        this.id = id;
        this.title = title;
        this.sentTime = date;
        this.type = type;
        this.groupId = groupId;
        this.isRead = isRead;
        this.recordId = recordId;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.chanelId = chanelId;
    }

    public NotificationResponseRealmV2() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String date) {
        this.sentTime = date;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getChanelId() {
        return chanelId;
    }

    public void setChanelId(String chanelId) {
        this.chanelId = chanelId;
    }

}
