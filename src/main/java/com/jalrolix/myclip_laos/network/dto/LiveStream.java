/*
 * Pairs a live stream's id with its URL, mapped from the "id" and "url" keys.
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With only String fields and no declared serialVersionUID, the JVM derives one from the class
 * shape, so changing fields stops older serialized copies from being read.
 */
public class LiveStream implements Serializable{
    @SerializedName("id")
    private String stream_id;

    @SerializedName("url")
    private String stream_link;

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getStream_link() {
        return stream_link;
    }

    public void setStream_link(String stream_link) {
        this.stream_link = stream_link;
    }

}
