/*
 * Callbacks the profile presenter uses to report loading and updating a Contract, either with the
 * result or with an error message, and to make the screen load its menu list.
 */
package com.jalrolix.myclip_laos.screen.v2.profile;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.v2.Contract;

public interface ProfileView extends BaseView<ProfilePresenter> {

    void loadInformationSucess(Contract contract);

    void loadInformationError(String mess);

    void updateInforSucess(Contract contract, int resultCode);

    void updateInforError(String mess);

    void loadListMenu();
}
