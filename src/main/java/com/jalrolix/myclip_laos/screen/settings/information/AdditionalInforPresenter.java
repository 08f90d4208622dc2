/*
 * Presenter contract for the additional-information screen, with nothing added to BasePresenter.
 */
package com.jalrolix.myclip_laos.screen.settings.information;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface AdditionalInforPresenter extends BasePresenter {
}
