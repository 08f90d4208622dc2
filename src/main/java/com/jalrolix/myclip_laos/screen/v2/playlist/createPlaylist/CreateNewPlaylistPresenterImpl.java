/*
 * Sends the two playlist requests through the shared service. Each carries the stored auth header
 * and the current language, and each reports back to the view. Progress is shown before each call
 * and hidden on both error and response. A created playlist goes to resultCreatePlaylist. An add
 * response either finishes the screen or reports a removal.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist;

import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.AddVideoPlaylist;
import com.jalrolix.myclip_laos.network.dto.v2.CreatePlaylistResult;
import com.jalrolix.myclip_laos.network.dto.ResponseDTO;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import retrofit2.Call;

public class CreateNewPlaylistPresenterImpl extends BasePresenterImpl<CreateNewPlaylistView> implements CreateNewPlaylistPresenter {

    public CreateNewPlaylistPresenterImpl(CreateNewPlaylistView view) {
        super(view);
    }

    @Override
    public void createPlaylist(String title, String description) {
        getViewContext().showProgress();
        // The header token and language come from preferences on every call, so a fresh login or
        // language change takes effect at once.
        String token = PrefManager.getHeader(getViewContext());
        String language = LanguageUltil.getCurrentLanguage(getViewContext());
        // enqueue runs the request asynchronously; the method returns before any callback.
        Call<ResponseDTO<CreatePlaylistResult>> call = ServiceBuilder.getService().createPlaylist(token, language, title,description);
        call.enqueue(new BaseCallback<CreatePlaylistResult>() {
            @Override
            public void onError(String code, String error) {
                getViewContext().hideProgress();
                // The toast joins the code and message with a space, so the user sees both.
                Toast.makeText(getViewContext(), code + " " + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(CreatePlaylistResult playlist) {
                getViewContext().hideProgress();
                // A null body hides progress but does not call the view, so the screen stays open.
                if (playlist != null)
                    mView.resultCreatePlaylist(playlist);
            }
        });
    }

    @Override
    public void addVideoToPlaylist(String videoId, String playlistId) {
        getViewContext().showProgress();
        String token = PrefManager.getHeader(getViewContext());
        String language = LanguageUltil.getCurrentLanguage(getViewContext());
        // The service takes the playlist id before the video id, the reverse of this method's
        // parameters.
        Call<ResponseDTO<AddVideoPlaylist>> call = ServiceBuilder.getService().addVideoPlaylist(token, language, playlistId, videoId,1);
        call.enqueue(new BaseCallback<AddVideoPlaylist>() {
            @Override
            public void onError(String code, String error) {
                getViewContext().hideProgress();
                DialogUtils.showErrorAlert(getViewContext(), error);
            }

            @Override
            public void onResponse(AddVideoPlaylist addVideoPlaylist) {
                getViewContext().hideProgress();
                if (addVideoPlaylist != null) {
                    // Built before the branch because both log calls use the same ids.
                    LogNomalParameters logNomalParameters = new LogNomalParameters();
                    logNomalParameters.setVideoId(videoId);
                    logNomalParameters.setPlaylistId(playlistId);
                    // A false flag means the server removed the video instead of adding it. The
                    // view is not told it is done, so the screen stays open.
                    if (addVideoPlaylist.getmIsAdd()) {
                        Toast.makeText(getViewContext(), getViewContext().getString(R.string.added), Toast.LENGTH_SHORT).show();
                        mView.addVideoToPlaylistDone();
                        // Logging runs after the view callback, using the home activity's shared
                        // instance.
                        LoggingUtils.addPlaylistAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
                    } else {
                        Toast.makeText(getViewContext(), getViewContext().getString(R.string.removed), Toast.LENGTH_SHORT).show();
                        LoggingUtils.removeVideoFromPlaylist(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
                    }
                }
            }
        });
    }

}
