package com.jalrolix.myclip_laos.network.dto;

/**
 * Item of a BoxFriend; no field of it is read by the app.
 */
public class FriendContent {
}
