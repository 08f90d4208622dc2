/*
 * Declares the login presenter's operations: fetching a captcha and logging in with phone,
 * password, captcha and a flag.
 */
package com.jalrolix.myclip_laos.screen.login;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface LoginPresenter extends BasePresenter {
    void getCaptcha();

    void doLogin(String phone, String password, String captcha, boolean isVtUser);

}
