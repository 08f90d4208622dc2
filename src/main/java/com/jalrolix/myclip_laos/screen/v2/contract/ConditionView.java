/*
 * View type for the terms screen, adding no callbacks beyond BaseView.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import com.jalrolix.myclip_laos.base.BaseView;

public interface ConditionView extends BaseView<ConditionPresenter> {

}
