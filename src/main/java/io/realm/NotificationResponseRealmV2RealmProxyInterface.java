/*
 * Getter and setter pairs for NotificationResponseRealmV2's stored fields. Every field is a String
 * except isRead, which is an int here rather than the boolean used by NotificationResponseRealm.
 * The send time is the String sentTime instead of a long date.
 */
package io.realm;

public interface NotificationResponseRealmV2RealmProxyInterface {
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public int realmGet$isRead();
    public void realmSet$isRead(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$avatarImage();
    public void realmSet$avatarImage(String value);
    public String realmGet$coverImage();
    public void realmSet$coverImage(String value);
    public String realmGet$sentTime();
    public void realmSet$sentTime(String value);
    public String realmGet$chanelId();
    public void realmSet$chanelId(String value);
    public String realmGet$recordId();
    public void realmSet$recordId(String value);
}
