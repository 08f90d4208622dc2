/*
 * Realm-persisted record of one notification: its title, image, avatar, group id, a date stored as
 * a long, and a read flag. Because it extends RealmObject, each private field is a stored column,
 * and callers read and write it only through the getter and setter pairs.
 */
package com.jalrolix.myclip_laos.screen.v2.notification;

import io.realm.RealmObject;

public class NotificationRealm extends RealmObject {
    private String title;

    private String image;

    private String avatar;

    private String groupId;

    private long date;

    /**
     * The accessor pair for this flag is named isRead and setRead, not getIsRead.
     */
    private boolean isRead;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
