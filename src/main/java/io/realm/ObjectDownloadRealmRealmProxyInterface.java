/*
 * Getter and setter pairs for the stored fields of ObjectDownloadRealm. Most fields are strings;
 * statusDownload and progress are int, fileSize is a long, and thumbnail holds a byte array.
 */
package io.realm;

public interface ObjectDownloadRealmRealmProxyInterface {
    /**
     * ID is a String here, while ObjectUploadingRealm declares its ID as an int.
     */
    public String realmGet$ID();
    public void realmSet$ID(String value);
    public String realmGet$videoName();
    public void realmSet$videoName(String value);
    public String realmGet$videoPath();
    public void realmSet$videoPath(String value);
    /**
     * The field name videoLengh is used as it stands in both accessors.
     */
    public String realmGet$videoLengh();
    public void realmSet$videoLengh(String value);
    public String realmGet$mDisLikeCount();
    public void realmSet$mDisLikeCount(String value);
    public String realmGet$coverImage();
    public void realmSet$coverImage(String value);
    public byte[] realmGet$thumbnail();
    public void realmSet$thumbnail(byte[] value);
    public int realmGet$statusDownload();
    public void realmSet$statusDownload(int value);
    public String realmGet$link();
    public void realmSet$link(String value);
    /**
     * mLikeCount and mDisLikeCount are String values, so they must be parsed before they can be
     * used as numbers.
     */
    public String realmGet$mLikeCount();
    public void realmSet$mLikeCount(String value);
    public int realmGet$progress();
    public void realmSet$progress(int value);
    /**
     * fileSize is a long, so byte counts above the int range fit.
     */
    public long realmGet$fileSize();
    public void realmSet$fileSize(long value);
    public String realmGet$owner();
    public void realmSet$owner(String value);
    public String realmGet$mUrl();
    public void realmSet$mUrl(String value);
    public String realmGet$mDuration();
    public void realmSet$mDuration(String value);
    public String realmGet$mDescription();
    public void realmSet$mDescription(String value);
    public String realmGet$mPlayTimes();
    public void realmSet$mPlayTimes(String value);
    public String realmGet$mPublishedTime();
    public void realmSet$mPublishedTime(String value);
}
