/*
 * Groups what one event response carries: two Content objects read from the separate "detail" and
 * "video_detail" keys, the event's streams and its related content.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

public class EventDetail {

    @SerializedName("detail")
    private Content detail;

    @SerializedName("video_detail")
    private Content videoDetail;

    @SerializedName("streams")
    private EventStreams streams;

    @SerializedName("video_related")
    private ContentRelated mContentRelated;

    /**
     * Returns the field read from the "detail" key, not from "video_detail"; the accessor name
     * matches neither the field nor the key.
     */
    public Content getEventDetail() {
        return detail;
    }

    public void setEventDetail(Content detail) {
        this.detail = detail;
    }

    public Content getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(Content videoDetail) {
        this.videoDetail = videoDetail;
    }

    public EventStreams getStreams() {
        return streams;
    }

    public void setStreams(EventStreams streams) {
        this.streams = streams;
    }

    public ContentRelated getContentRelated() {
        return mContentRelated;
    }

    public void setContentRelated(ContentRelated mContentRelated) {
        this.mContentRelated = mContentRelated;
    }
}
