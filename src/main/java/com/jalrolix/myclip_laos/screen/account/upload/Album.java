package com.jalrolix.myclip_laos.screen.account.upload;

/**
 * A folder (media bucket) of device images.
 */
public class Album {
    private String id;
    private String name;
    private long converId;
    private int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Media id of the image shown as the folder's cover.
     */
    public void setConverId(long converId) {
        this.converId = converId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
