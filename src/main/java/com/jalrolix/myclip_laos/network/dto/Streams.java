package com.jalrolix.myclip_laos.network.dto;

/**
 * Base of the v1 stream DTOs; no field of it is read by the app. Each subclass declares its own
 * "popup", so this one must not.
 */
public class Streams {
}
