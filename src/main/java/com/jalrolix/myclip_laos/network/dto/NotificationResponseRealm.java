/*
 * Persists a notification in a Realm database: message, object and type text, a long date, a read
 * flag and a group id. Realm stores every non-static field and builds instances through the public
 * no-argument constructor, while code creating a notification can use the six-argument one.
 */
package com.jalrolix.myclip_laos.network.dto;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Response Realm cho Notification
 */

public class NotificationResponseRealm extends RealmObject implements Serializable {

    private String id;
    private long date;
    private String message;
    private String object;
    private String type;
    private boolean isRead;
    private String groupId;

    public NotificationResponseRealm(long date, String message, String object, String type, boolean isRead, String groupId) {
        this.date = date;
        this.message = message;
        this.object = object;
        this.type = type;
        this.isRead = isRead;
        this.groupId = groupId;
    }

    public NotificationResponseRealm() {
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

    public void setDate(final long date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Only changes the stored flag; on an object already managed by Realm this must run inside a
     * write transaction, as Realm requires for any change to managed data.
     */
    public void setRead(boolean read) {
        isRead = read;
    }
}
