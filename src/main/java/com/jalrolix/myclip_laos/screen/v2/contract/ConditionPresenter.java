/*
 * Presenter type for the terms screen; it adds nothing to BasePresenter.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface ConditionPresenter extends BasePresenter {
}
