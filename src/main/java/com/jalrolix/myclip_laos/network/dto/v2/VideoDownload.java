package com.jalrolix.myclip_laos.network.dto.v2;

/**
 * Result of video/download-video; no field of it is read by the app.
 */
public class VideoDownload {
}
