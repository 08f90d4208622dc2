/*
 * Operations the change-password screen asks of its presenter: submit a change, load password
 * information, and fetch a captcha image.
 */
package com.jalrolix.myclip_laos.screen.account.changepassword;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface ChangePasswordPresenter extends BasePresenter {
    void changePassword(boolean needChecktokenNeedRefresh, String oldPass, String newPass, String captchaCode);

    void getPasswordInfor();

    void getCaptcha();
}
