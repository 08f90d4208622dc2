/*
 * Getter and setter pairs for NotificationResponseRealm's stored fields: five strings, a boolean
 * isRead and a long date.
 */
package io.realm;

public interface NotificationResponseRealmRealmProxyInterface {
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * The field is named object, and both accessors keep that name after the prefix.
     */
    public String realmGet$object();
    public void realmSet$object(String value);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public long realmGet$date();
    public void realmSet$date(long value);
}
