package com.jalrolix.myclip_laos.network.dto;

/**
 * Related videos of an event detail; no field of it is read by the app.
 */
public class ContentRelated {
}
