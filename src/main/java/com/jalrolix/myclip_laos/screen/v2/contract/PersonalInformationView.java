/*
 * Callbacks the personal information presenter uses to report whether the update succeeded or
 * failed.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import com.jalrolix.myclip_laos.base.BaseView;

public interface PersonalInformationView extends BaseView<PersonalInformationPresenter> {
    void updateInforSucess();

    void updateInforError(String message);
}
