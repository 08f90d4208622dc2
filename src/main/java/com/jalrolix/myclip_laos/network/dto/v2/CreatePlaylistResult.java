/*
 * Receives a Gson response whose playlist key is bound to a Playlist; the field stays null when
 * that key is absent.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

public class CreatePlaylistResult {

    @SerializedName("playlist")
    private Playlist mPlaylist;

    public Playlist getPlaylist() {
        return mPlaylist;
    }

    public void setPlaylist(Playlist playlist) {
        this.mPlaylist = playlist;
    }
}
