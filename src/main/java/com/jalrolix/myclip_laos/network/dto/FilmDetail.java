package com.jalrolix.myclip_laos.network.dto;

/**
 * Result of playlist/get-detail; no field of it is read by the app.
 */
public class FilmDetail {
}
