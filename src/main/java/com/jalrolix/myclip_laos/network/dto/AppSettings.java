/*
 * Holds the app-wide settings payload that Gson fills from JSON: feedback options, quality
 * choices, HTML content entries and an event string, each reached through plain getters and
 * setters. FeedBack and Quality are inner classes, and each describes one list entry. Any key
 * missing from the JSON leaves its field at the Java default, so the list getters and getEvent can
 * return null and callers must check before iterating.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppSettings {
    @SerializedName("feedBack")
    private List<FeedBack> mFeedBacks;

    @SerializedName("quality")
    private List<Quality> mQualities;

    @SerializedName("htmlContent")
    private List<HtmlContent> mHtmlContents;

    @SerializedName("event")
    private String event;

    public List<Quality> getQualities() {
        return mQualities;
    }

    public void setQualities(List<Quality> mQualities) {
        this.mQualities = mQualities;
    }

    public List<FeedBack> getFeedBacks() {
        return mFeedBacks;
    }

    public void setFeedBacks(List<FeedBack> mFeedBacks) {
        this.mFeedBacks = mFeedBacks;
    }

    public List<HtmlContent> getHtmlContents() {
        return mHtmlContents;
    }

    public void setHtmlContents(List<HtmlContent> mHtmlContents) {
        this.mHtmlContents = mHtmlContents;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * One selectable feedback entry; toString returns only the content text, so anything that
     * renders a FeedBack through toString shows that text, and gets null when the content key was
     * missing.
     */
    public class FeedBack {
        @SerializedName("id")
        private int mId;

        @SerializedName("content")
        private String mContent;

        public int getId() {
            return mId;
        }

        public void setId(int mId) {
            this.mId = mId;
        }

        public String getContent() {
            return mContent;
        }

        public void setContent(String mContent) {
            this.mContent = mContent;
        }

        @Override
        public String toString() {
            return mContent;
        }
    }

    /**
     * A quality option carries separate profile ids for on-demand and live playback, so the caller
     * must pick the id that matches the stream kind; both stay 0 when their keys are absent.
     */
    public class Quality {
        public static final int AUTO = -1;

        @SerializedName("name")
        private String mName;

        @SerializedName("vod_profile_id")
        private int mVodProfileId;

        @SerializedName("live_profile_id")
        private int mLiveProfileId;

        public String getName() {
            return mName;
        }

        public void setName(String mName) {
            this.mName = mName;
        }

        public int getVodProfileId() {
            return mVodProfileId;
        }

        public void setVodProfileId(int mVodProfileId) {
            this.mVodProfileId = mVodProfileId;
        }

        public int getLiveProfileId() {
            return mLiveProfileId;
        }

        public void setLiveProfileId(int mLiveProfileId) {
            this.mLiveProfileId = mLiveProfileId;
        }
    }
}
