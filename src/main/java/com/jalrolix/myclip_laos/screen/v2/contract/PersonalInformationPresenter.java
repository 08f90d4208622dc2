/*
 * Contract for submitting the personal information form in one call: text fields, OTP and
 * acceptance go as RequestBody parts, and the two ID images as file parts.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import com.jalrolix.myclip_laos.base.BasePresenter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface PersonalInformationPresenter extends BasePresenter {
    void updateAccountInformationUpload(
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
    );
}
