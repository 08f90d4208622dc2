/*
 * Requests the create screen can make: create a named playlist, then add a video by both ids.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface CreateNewPlaylistPresenter extends BasePresenter {
     void createPlaylist(String namePlaylist, String description);
     void addVideoToPlaylist(String videoId, String playlistId);
}
