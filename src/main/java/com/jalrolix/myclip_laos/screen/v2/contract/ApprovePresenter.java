/*
 * Presenter for the approval screen; posts an accept request named by the caller's action.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface ApprovePresenter extends BasePresenter {

    void postAcceptContract(String changeAction);
}
