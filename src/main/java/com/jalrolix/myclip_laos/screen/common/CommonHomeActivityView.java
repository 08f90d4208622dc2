/*
 * Home activity view contract tied to its presenter type; adds no methods.
 */
package com.jalrolix.myclip_laos.screen.common;

import com.jalrolix.myclip_laos.base.BaseView;

public interface CommonHomeActivityView extends BaseView<CommonHomeActivityPresenter> {

}
