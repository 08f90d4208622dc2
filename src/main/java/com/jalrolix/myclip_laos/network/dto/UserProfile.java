package com.jalrolix.myclip_laos.network.dto;

/**
 * Result of account/get-user-profile; no field of it is read by the app.
 */
public class UserProfile {
}
