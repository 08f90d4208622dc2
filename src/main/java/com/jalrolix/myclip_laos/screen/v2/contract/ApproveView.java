/*
 * Callbacks the approval presenter uses to report whether the accept request succeeded or failed.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import com.jalrolix.myclip_laos.base.BaseView;

public interface ApproveView extends BaseView<ApprovePresenter> {

    void updateAcceptSucess();

    void updateAcceptError(String msg);
}
