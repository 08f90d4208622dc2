/*
 * Sends the personal information form to the server in one multipart request and reports the
 * outcome to its view. It shows progress first, then attaches the stored header and the current
 * language to the request. On either callback it hides progress before telling the view of success
 * or passing on the error message.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInformationPresenterImpl extends BasePresenterImpl<PersonalInformationView> implements
    PersonalInformationPresenter {

    public PersonalInformationPresenterImpl(
        PersonalInformationView view) {
        super(view);

    }

    @Override
    public void updateAccountInformationUpload(
        RequestBody name,
        RequestBody email,
        RequestBody id,
        RequestBody address,
        RequestBody date,
        RequestBody phone,
        MultipartBody.Part file1,
        MultipartBody.Part file2,
        RequestBody otp,
        RequestBody accept
    ) {
        getView().showProgress();
        String header = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().postPersonalInformation(header,
            LanguageUltil.getCurrentLanguage(getViewContext()),
            name,
            email,
            id,
            address,
            date,
            phone,
            file1,
            file2,
            otp,
            accept)
            .enqueue(new BaseCallback<Object>() {
                @Override
                public void onResponse(Object obj) {
                    // Progress is hidden before the view is told, so the view's success handling
                    // starts with the spinner already gone.
                    getView().hideProgress();
                    mView.updateInforSucess();
                }

                @Override
                public void onError(String code, String message) {
                    // Only the message reaches the view; the error code is dropped.
                    getView().hideProgress();
                    mView.updateInforError(message);
                }
            });
    }
}
