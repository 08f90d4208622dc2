package com.jalrolix.myclip_laos.network.dto;

/**
 * Box of the v1 search and package detail; no field of it is read by the app.
 */
public class Box {
}
