/*
 * Fetches playlists for PlaylistView and reports back through its callbacks. loadListPlaylist
 * checks the network first, then picks the request by view mode. Channel mode asks for a channel's
 * public playlists by offset, in pages of 15; user mode asks for the user's own playlists as one
 * list. Each response calls onRequestSuccess before setListPlaylist, and a null or empty result
 * also calls onDataEmpty.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.List;

public class PlaylistPresenterImpl extends BasePresenterImpl<PlaylistView> implements PlaylistPresenter {

    public PlaylistPresenterImpl(PlaylistView view) {
        super(view);
    }

    @Override
    public void updatePlaylist(Content content) {

    }

    @Override
    public void addPlaylist(Content content) {

    }

    @Override
    public void loadListPlaylist(final boolean isClearListPlaylist,int offSet) {
        // When offline, no request is made, and showRetry stops the view's indicators.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.showRetry();
            return;
        }

        String header = PrefManager.getHeader(getViewContext());

        if (mView.isChanelPlaylist()) {
            String language = LanguageUltil.getCurrentLanguage(getViewContext());
            // The limit of 15 must stay equal to the fragment's limitLoad, because a page shorter
            // than that is treated as the last one.
            ServiceBuilder.getService().getMoreContentV2(header, language, mView.getIdChanelPlaylist(),offSet,15).enqueue(new BaseCallback<Box>() {
                @Override
                public void onResponse(Box response) {
                    // Indicators and the performance trace are stopped before the list is updated.
                    mView.onRequestSuccess();
                    if (response == null) {
                        mView.onDataEmpty();
                    } else {
                        mView.setListPlaylist(response.getContents(),isClearListPlaylist);
                        if (response.getContents().isEmpty()) {
                            mView.onDataEmpty();
                        }
                    }
                }

                @Override
                public void onError(String type, String msgError) {
                    mView.onRequestError(type, msgError);
                }
            });
        } else {
            String language = LanguageUltil.getCurrentLanguage(getViewContext());
            // User playlists arrive in one response. The offset is not sent, and the fragment does
            // not page in this mode.
            ServiceBuilder.getService().getMyPlaylist(header, language).enqueue(new BaseCallback<Box>() {
                @Override
                public void onResponse(Box response) {
                    mView.onRequestSuccess();
                    if (response == null) {
                        mView.onDataEmpty();
                    } else {
                        List<Content> list = response.getContents();
                        mView.setListPlaylist(list,isClearListPlaylist);
                        if (list.isEmpty() || list.isEmpty()) {
                            mView.onDataEmpty();
                        }
                    }
                }

                @Override
                public void onError(String type, String msgError) {
                    Logger.e("getMyPlaylist error");
                    mView.onRequestError(type, msgError);
                }

                // After the base class handles an authentication failure, the view's progress
                // indicators are also hidden.
                @Override
                public void onAuthenError() {
                    super.onAuthenError();
                    mView.hideProgress();
                }
            });


        }
    }
}
