/*
 * Callbacks the create presenter makes on its screen: one with the created playlist, one once the
 * video is added.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.v2.CreatePlaylistResult;

public interface CreateNewPlaylistView extends BaseView<CreateNewPlaylistPresenter> {
    void resultCreatePlaylist(CreatePlaylistResult playlist);
    void addVideoToPlaylistDone();
}
