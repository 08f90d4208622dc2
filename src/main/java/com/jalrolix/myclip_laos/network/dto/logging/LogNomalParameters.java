/*
 * Holds the string values that describe one logged user action: the id and name of the video,
 * channel, playlist and category involved, plus a package id, a follow type, a search keyword,
 * comment text and utm source and medium. A caller fills the fields its event has through the
 * setters, and the logging code reads them back through the getters. Every field starts null and
 * stays null until it is set. Nothing here checks, trims or converts a value.
 */
package com.jalrolix.myclip_laos.network.dto.logging;

/**
 * Parameters of one logged user action. LoggingUtils reads the ones its event needs.
 */
public class LogNomalParameters {
    /**
     * Ids and names come in pairs for the video, channel, playlist and category, so an event about
     * one item sets both halves of its pair.
     */
    private String videoId;
    private String videoName;
    private String channelId;
    private String channelName;
    private String playlistId;
    private String playlistName;
    /**
     * Held as text like every other value, so a caller turns the count into a string itself before
     * setting it.
     */
    private String noVideos;
    private String packageId;
    /**
     * Free text; no value passed to setFollowType is checked against a fixed set here.
     */
    private String followType;
    private String catId;
    private String catName;
    private String keyword;
    private String commentContent;
    private String utmSource;
    private String utmMedium;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    public String getNoVideos() {
        return noVideos;
    }

    public void setNoVideos(String noVideos) {
        this.noVideos = noVideos;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }
}
