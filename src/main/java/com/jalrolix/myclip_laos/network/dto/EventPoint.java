/*
 * Holds an event points report as read by Gson: one value per activity kind, a total and the
 * report time. Every value, points and total included, is kept as a string, so arithmetic needs
 * parsing by the caller and a missing key yields null rather than zero.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

public class EventPoint {
    /**
     * Each point field, from register_point to like_fanpage_point, comes from the key in its
     * annotation; the Java names differ from the keys only in case style, so match server fields
     * by the key string.
     */
    @SerializedName("register_point")
    private String registerPoint;

    @SerializedName("upload_point")
    private String uploadPoint;

    @SerializedName("share_point")
    private String sharePoint;

    @SerializedName("watch_point")
    private String watchPoint;

    @SerializedName("like_point")
    private String likePoint;

    @SerializedName("comment_point")
    private String commentPoint;

    @SerializedName("follow_point")
    private String followPoint;

    @SerializedName("dislike_point")
    private String dislikePoint;

    @SerializedName("like_fanpage_point")
    private String likeFanpagePoint;

    /**
     * Stored as received text; no date parsing happens here.
     */
    @SerializedName("report_at")
    private String reportAt;

    /**
     * Read from its own JSON key, not computed from the per-activity fields, so nothing here
     * checks it against their sum.
     */
    @SerializedName("total_point")
    private String totalPoint;

    public String getRegisterPoint() {
        return registerPoint;
    }

    public void setRegisterPoint(String registerPoint) {
        this.registerPoint = registerPoint;
    }

    public String getUploadPoint() {
        return uploadPoint;
    }

    public void setUploadPoint(String uploadPoint) {
        this.uploadPoint = uploadPoint;
    }

    public String getSharePoint() {
        return sharePoint;
    }

    public void setSharePoint(String sharePoint) {
        this.sharePoint = sharePoint;
    }

    public String getWatchPoint() {
        return watchPoint;
    }

    public void setWatchPoint(String watchPoint) {
        this.watchPoint = watchPoint;
    }

    public String getLikePoint() {
        return likePoint;
    }

    public void setLikePoint(String likePoint) {
        this.likePoint = likePoint;
    }

    public String getCommentPoint() {
        return commentPoint;
    }

    public void setCommentPoint(String commentPoint) {
        this.commentPoint = commentPoint;
    }

    public String getFollowPoint() {
        return followPoint;
    }

    public void setFollowPoint(String followPoint) {
        this.followPoint = followPoint;
    }

    public String getDislikePoint() {
        return dislikePoint;
    }

    public void setDislikePoint(String dislikePoint) {
        this.dislikePoint = dislikePoint;
    }

    public String getLikeFanpagePoint() {
        return likeFanpagePoint;
    }

    public void setLikeFanpagePoint(String likeFanpagePoint) {
        this.likeFanpagePoint = likeFanpagePoint;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getReportAt() {
        return reportAt;
    }

    public void setReportAt(String reportAt) {
        this.reportAt = reportAt;
    }
}
