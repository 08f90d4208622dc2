/*
 * Login view contract, tied to LoginPresenter through BaseView's type parameter.
 */
package com.jalrolix.myclip_laos.screen.login;

import com.jalrolix.myclip_laos.base.BaseView;

public interface LoginView extends BaseView<LoginPresenter> {
}
