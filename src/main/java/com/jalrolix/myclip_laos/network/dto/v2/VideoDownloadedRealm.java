/*
 * Realm stores one of these per downloaded video, holding only display strings: id, cover image,
 * title, description, owner and duration text. Realm needs the public no-argument constructor to
 * build instances when reading; the six-argument one is for callers creating rows.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import io.realm.RealmObject;

public class VideoDownloadedRealm extends RealmObject {

    /**
     * No primary key is declared, so Realm itself does not keep id unique.
     */
    private String id;

    private String coverImage;

    private String title;

    private String description;

    private String owner;

    private String duration;

    public VideoDownloadedRealm() {
    }

    /**
     * Arguments run id, coverImage, title, duration, description, owner, which is not the field
     * order; all six are Strings, so a swapped argument still compiles.
     */
    public VideoDownloadedRealm(String id, String coverImage, String title, String duration, String description, String owner) {
        this.id = id;
        this.coverImage = coverImage;
        this.title = title;
        this.duration = duration;
        this.description = description;
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
