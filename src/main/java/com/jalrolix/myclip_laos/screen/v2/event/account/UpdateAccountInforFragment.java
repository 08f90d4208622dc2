/*
 * Swaps two parts of the inherited personal-information form so it saves the uploader's own
 * account details. One is the OTP request, which goes through getAccountOTP. The other is the
 * presenter, which sends the submitted parts to updateAccountInformationUpload. The presenter
 * reports back through the view callbacks: hideProgress, then updateInforSucess or
 * updateInforError. On success the fragment checks the network, clears the back stack and calls
 * checkPermisson(true, 12) on the activity.
 */
package com.jalrolix.myclip_laos.screen.v2.event.account;

import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.screen.v2.contract.PersonalInformationFragment;
import com.jalrolix.myclip_laos.screen.v2.contract.PersonalInformationPresenter;
import com.jalrolix.myclip_laos.screen.v2.contract.PersonalInformationView;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploader account details, asked for when account/account-infomation has none. Same form as the
 * contract's personal information (name, email, ID card, card photos, phone and OTP), but the OTP
 * comes from contract/get-account-otp and the form goes to account/account-infomation. Once saved
 * the upload goes on.
 */
public class UpdateAccountInforFragment extends PersonalInformationFragment {

    @Override
    public PersonalInformationPresenter onCreatePresenter() {
        // The inherited form gets this presenter, so its submission reaches
        // updateAccountInformationUpload below and not the base form's own endpoint.
        return new UpdateAccountInforPresenter(this);
    }

    @Override
    public void onClickGetOTP() {
        EditText phoneEt = mRootView.findViewById(R.id.personal_account_phone_number);
        String phone = phoneEt.getText().toString();
        // Only an empty or all-whitespace number is stopped here. The text is sent untrimmed and
        // with no format check on this side.
        if (phone.trim().length() == 0) {
            phoneEt.requestFocus();
            Toast.makeText(getActivity(), getString(R.string.message_error_phoneRequired), Toast.LENGTH_SHORT).show();
            return;
        }
        // Both callbacks below hide the progress first, so it is dismissed whether the request
        // succeeds or fails.
        showProgress();
        ServiceBuilder.getService().getAccountOTP(PrefManager.getHeader(getViewContext()),
                LanguageUltil.getCurrentLanguage(getViewContext()), phone).enqueue(new BaseCallback<JsonElement>() {
            @Override
            public void onError(String errorCode, String message) {
                hideProgress();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JsonElement jsonElement) {
                hideProgress();
                // The reply body is not read. The user sees only the generic success toast and
                // must type the OTP they receive.
                Toast.makeText(getActivity(), getString(R.string.message_sucess), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void updateInforSucess() {
        // With no network it returns before touching the back stack, so the form stays as it is.
        if (getBaseActivity().checkNoNetwork()) return;
        // The stack is cleared before the permission check, so that check runs with nothing left
        // behind it. The arguments true and 12 are passed as they stand.
        getBaseActivity().clearStack();
        getBaseActivity().checkPermisson(true, 12);
    }

    /**
     * The form hands its parts in contract/personal-infomation order (info type first, which this
     * endpoint has no field for).
     */
    static class UpdateAccountInforPresenter extends BasePresenterImpl<PersonalInformationView> implements PersonalInformationPresenter {

        UpdateAccountInforPresenter(PersonalInformationView view) {
            super(view);
        }

        @Override
        public void updateAccountInformationUpload(RequestBody infoType, RequestBody name, RequestBody email,
                                                   RequestBody idCardNumber, RequestBody idCardCreatedAt,
                                                   RequestBody idCardCreatedBy, MultipartBody.Part front,
                                                   MultipartBody.Part back, RequestBody msisdn, RequestBody otp) {
            // Paired with hideProgress in each callback, so every request ends with the progress
            // hidden.
            mView.showProgress();
            ServiceBuilder.getService().updateAccountInformationUpload(PrefManager.getHeader(getViewContext()),
                    LanguageUltil.getCurrentLanguage(getViewContext()), name, email, idCardNumber, idCardCreatedAt,
                    idCardCreatedBy, front, back, msisdn, otp).enqueue(new BaseCallback<Object>() {
                @Override
                public void onResponse(Object o) {
                    mView.hideProgress();
                    // Progress is hidden before updateInforSucess runs its network check and stack
                    // clearing.
                    mView.updateInforSucess();
                }

                @Override
                public void onError(String code, String message) {
                    mView.hideProgress();
                    // The server's message goes to the view unchanged. The error code is not used.
                    mView.updateInforError(message);
                }
            });
        }
    }
}
