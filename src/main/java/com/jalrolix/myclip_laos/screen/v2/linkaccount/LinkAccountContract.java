/*
 * Contract for linking an account by phone number: the presenter requests an OTP for an msisdn,
 * then maps the account with msisdn and OTP, while the view shows messages as text or string
 * resources.
 */
package com.jalrolix.myclip_laos.screen.v2.linkaccount;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.base.BaseView;

public interface LinkAccountContract {
    interface Presenter extends BasePresenter {
        void requestOtp(String msisdn);

        void mapAccount(String msisdn, String otp);
    }

    interface View extends BaseView<Presenter> {
        void showMessage(String msg);

        void showMessage(int resId);
    }
}
