/*
 * Getter and setter pairs for VideoDownloadedRealm's six stored fields. All of them are String,
 * including duration, which is stored as text rather than a number.
 */
package io.realm;

public interface VideoDownloadedRealmRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$coverImage();
    public void realmSet$coverImage(String value);
    public String realmGet$duration();
    public void realmSet$duration(String value);
    public String realmGet$owner();
    public void realmSet$owner(String value);
}
