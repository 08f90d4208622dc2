/*
 * Getter and setter pairs for ObjectUploadingRealm's stored fields: ID and statusUpload are int,
 * and the other seven are String.
 */
package io.realm;

public interface ObjectUploadingRealmRealmProxyInterface {
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$videoPath();
    public void realmSet$videoPath(String value);
    public String realmGet$avatarPath();
    public void realmSet$avatarPath(String value);
    public int realmGet$ID();
    public void realmSet$ID(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public int realmGet$statusUpload();
    public void realmSet$statusUpload(int value);
    public String realmGet$timeDuration();
    public void realmSet$timeDuration(String value);
    /**
     * progressUpload is a String, not a number. It sits beside a separate String status and an int
     * statusUpload.
     */
    public String realmGet$progressUpload();
    public void realmSet$progressUpload(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
}
