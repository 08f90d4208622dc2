/*
 * Presenter contract for the home activity; declares nothing beyond BasePresenter.
 */
package com.jalrolix.myclip_laos.screen.common;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface CommonHomeActivityPresenter extends BasePresenter {

}
