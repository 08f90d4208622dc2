/*
 * Callback through which the update presenter reports the saved name and description.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.updatePlaylist;

import com.jalrolix.myclip_laos.base.BaseView;

public interface UpdatePlaylistView extends BaseView<UpdatePlaylistPresenter> {
    void onUpdatePlaylistSuccess(String mName, String mDescription);
}
