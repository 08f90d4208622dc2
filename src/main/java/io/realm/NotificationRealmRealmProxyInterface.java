/*
 * Getter and setter pairs for the stored fields of NotificationRealm: isRead is a boolean, date is
 * a long, and the rest are strings.
 */
package io.realm;

public interface NotificationRealmRealmProxyInterface {
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public long realmGet$date();
    public void realmSet$date(long value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
}
