/*
 * Presenter contract for the phone mapping screen; adds nothing beyond BasePresenter.
 */
package com.jalrolix.myclip_laos.screen.account.mapping;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface MappingPresenter extends BasePresenter {

}
