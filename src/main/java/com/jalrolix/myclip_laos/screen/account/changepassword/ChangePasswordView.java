/*
 * Callbacks the presenter uses to update the change-password screen with password-info results, a
 * captcha bitmap and captcha focus.
 */
package com.jalrolix.myclip_laos.screen.account.changepassword;

import android.graphics.Bitmap;

import com.jalrolix.myclip_laos.base.BaseView;

public interface ChangePasswordView extends BaseView<ChangePasswordPresenter> {
    String getUUID();

    void getPasswordInforError();

    void getPasswordInforSuccess();

    void forcusEdtCapcha();

    void loadCaptcha(Bitmap bitmap);
}
