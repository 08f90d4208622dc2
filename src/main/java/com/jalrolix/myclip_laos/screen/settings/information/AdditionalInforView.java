/*
 * View contract for that screen, typed to its presenter, with no extra methods.
 */
package com.jalrolix.myclip_laos.screen.settings.information;

import com.jalrolix.myclip_laos.base.BaseView;

public interface AdditionalInforView extends BaseView<AdditionalInforPresenter> {

}
