/*
 * Declares the single call that sends a playlist's id, new title and description.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.updatePlaylist;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface UpdatePlaylistPresenter extends BasePresenter {
    void updatePlaylist(String id, String title, String description);
}
