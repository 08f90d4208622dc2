package com.jalrolix.myclip_laos.network.dto.v2;

/**
 * Video of a v2 Owner; no field of it is read by the app.
 */
public class Video {
}
