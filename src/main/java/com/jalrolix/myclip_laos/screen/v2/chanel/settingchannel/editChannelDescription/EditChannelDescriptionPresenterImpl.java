/*
 * Sends an edited channel description to the server and reports the outcome. updateChannel shows
 * the activity's progress indicator, wraps name and description as plain-text request parts, and
 * enqueues the channel update call with the stored header token and current language. The callback
 * then hides progress and either saves the description locally and notifies the view, or toasts
 * the error message.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.editChannelDescription;

import android.widget.Toast;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.ChannelUploadResponse;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditChannelDescriptionPresenterImpl extends BasePresenterImpl<EditChannelDescriptionView> implements EditChannelDescriptionPresenter {

    public EditChannelDescriptionPresenterImpl(EditChannelDescriptionView view) {
        super(view);
    }

    @Override
    public void updateChannel(String fullName, String description, HomeBoxActivity context) {
        context.showProgress();
        MediaType mediaType = MediaType.parse("text/plain");
        String token = PrefManager.getHeader(getViewContext());
        // The name part is resent unchanged from the fragment's arguments because the same call
        // carries both fields.
        RequestBody channelName = RequestBody.create(mediaType, fullName);
        RequestBody channelDesc = RequestBody.create(mediaType, description);
        ServiceBuilder.getService().updateAvatarChannel(token, LanguageUltil.getCurrentLanguage(getViewContext()), null, channelName, channelDesc).enqueue(new BaseCallback<ChannelUploadResponse>() {
            @Override
            public void onResponse(ChannelUploadResponse response) {
                context.hideProgress();
                if (response != null) {
                    // The local copy is updated only when a non-null response arrives, so a failed
                    // call leaves the stored description as it was.
                    PrefManager.updateDescription(context, description);
                    mView.showUpdateChannelMessageSucess(getServerMessage());
                    // runOnUiThread posts the toast to the activity's main thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, getServerMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onError(String code, String message) {
                context.hideProgress();
                Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
