/*
 * Sends an edited channel name to the server and reports the result. updateChannel turns on the
 * activity's progress indicator, builds plain-text parts for name and description, and enqueues
 * the same channel update call the description screen uses, with the stored header token and
 * current language. On error the progress is hidden and the message toasted. On a non-null
 * response the new name is saved locally, a toast is posted and the view is told of success.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.settingchannel.editchanneltitle;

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

public class EditChannelTitlePresenterIplm extends BasePresenterImpl<EditChannelTitleView> implements EditChannelTitlePresenter {

    public EditChannelTitlePresenterIplm(EditChannelTitleView view) {
        super(view);
    }

    @Override
    public void updateChannel(String fullName, String channelDesc, HomeBoxActivity context) {
        context.showProgress();
        MediaType mediaType = MediaType.parse("text/plain");
        String token = PrefManager.getHeader(getViewContext());
        RequestBody fullNameRequestBody = RequestBody.create(mediaType, fullName);
        // The description is resent as received so that only the name changes.
        RequestBody channelDescRequestBody = RequestBody.create(mediaType, channelDesc);

        ServiceBuilder.getService().updateAvatarChannel(token, LanguageUltil.getCurrentLanguage(getViewContext()), null, fullNameRequestBody, channelDescRequestBody).enqueue(new BaseCallback<ChannelUploadResponse>() {
            @Override
            public void onError(String code, String message) {
                context.hideProgress();
                Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ChannelUploadResponse response) {
                context.hideProgress();
                if (response != null) {
                    // Saved only after a non-null response, so failed calls leave the stored name
                    // untouched.
                    PrefManager.setFullName(context, fullName);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, getServerMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                    mView.showUpdateChannelMessageSucess(getServerMessage());
                }
            }
        });
    }
}
