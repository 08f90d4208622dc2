/*
 * Plain mutable holder for one channel row: an avatar image string, follower and video counts, a
 * followed flag and a title, with no checks or derived values.
 */
package com.jalrolix.myclip_laos.screen.v2.follow.data;

public class FollowChannel {
    private String imageAvata;
    private int numFollowers;
    private int numVideos;
    private boolean isFolows;
    private String titleChannel;

    public FollowChannel() {
    }

    /**
     * Copies each argument into its field as given, so null strings and negative counts are stored
     * unchanged.
     */
    public FollowChannel(String imageAvata, int numFollowers, int numVideos, boolean isFolows, String titleChannel) {
        this.imageAvata = imageAvata;
        this.numFollowers = numFollowers;
        this.numVideos = numVideos;
        this.isFolows = isFolows;
        this.titleChannel = titleChannel;
    }


    public String getImageAvata() {
        return imageAvata;
    }

    public void setImageAvata(String imageAvata) {
        this.imageAvata = imageAvata;
    }

    public int getNumFollowers() {
        return numFollowers;
    }

    public void setNumFollowers(int numFollowers) {
        this.numFollowers = numFollowers;
    }

    public int getNumVideos() {
        return numVideos;
    }

    public void setNumVideos(int numVideos) {
        this.numVideos = numVideos;
    }

    /**
     * The getter and setter for the followed flag are named isFolows and setFolows, not after the
     * field.
     */
    public boolean isFolows() {
        return isFolows;
    }

    public void setFolows(boolean folows) {
        isFolows = folows;
    }

    public String getTitleChannel() {
        return titleChannel;
    }

    public void setTitleChannel(String titleChannel) {
        this.titleChannel = titleChannel;
    }
}
