/*
 * Sends a playlist edit (id, name, description) to the remote service with the saved auth header
 * and current language, and shows the view's progress indicator while the request runs. On success
 * it hides progress, posts an EDIT_SUCCESS PlaylistEvent on the default EventBus carrying a
 * Content built from the same three values, toasts the server message and passes the new name and
 * description to the view. On error it hides progress and forwards message and description to
 * onRequestError.
 */
package com.jalrolix.myclip_laos.screen.v2.playlist.updatePlaylist;

import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.event.PlaylistEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import org.greenrobot.eventbus.EventBus;

public class UpdatePlaylistPresenterImpl extends BasePresenterImpl<UpdatePlaylistView> implements UpdatePlaylistPresenter {

    public UpdatePlaylistPresenterImpl(UpdatePlaylistView view)  {
        super(view);
    }

    @Override
    public void updatePlaylist(String mId, String mName, String mDescription) {
        getViewContext().showProgress();
        String token = PrefManager.getHeader(getViewContext());

        ServiceBuilder.getService().updatePlaylist(token, LanguageUltil.getCurrentLanguage(getViewContext()), mId, mName, mDescription).enqueue(new NoDataCallBack<JsonElement>() {
            @Override
            public void onSuccess(String message, String description) {
                getViewContext().hideProgress();
                EventBus.getDefault().post(new PlaylistEvent(PlaylistEvent.Action.EDIT_SUCCESS, new Content(mId, mName, mDescription)));
                // Prefixing an empty string makes a null message display as the text "null" rather
                // than passing null to makeText.
                Toast.makeText(getViewContext(), "" + message, Toast.LENGTH_SHORT).show();
                mView.onUpdatePlaylistSuccess(mName, mDescription);
            }

            @Override
            public void onError(String message, String description) {
                getViewContext().hideProgress();
                mView.onRequestError(message, description);
            }
        });
    }
}
