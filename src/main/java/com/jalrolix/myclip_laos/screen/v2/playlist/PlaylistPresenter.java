/*
 * Actions the playlist screen asks of its presenter: load playlists, optionally replacing the
 * current list, and update or add one.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

public interface PlaylistPresenter extends BasePresenter{
    void loadListPlaylist(boolean isClearListPlaylist, int offSet);

    void updatePlaylist(Content content);
    void addPlaylist(Content content);

}
