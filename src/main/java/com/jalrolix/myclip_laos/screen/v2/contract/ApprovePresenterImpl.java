/*
 * Sends the contract accept request on behalf of ApproveView and reports the outcome back to it.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;

public class ApprovePresenterImpl extends BasePresenterImpl<ApproveView> implements ApprovePresenter {

    public ApprovePresenterImpl(ApproveView approveView) {
        super(approveView);
    }

    @Override
    public void postAcceptContract(String changeAction) {
        String token = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().postAccpetContract(token, LanguageUltil.getCurrentLanguage(getViewContext()),changeAction).enqueue(new BaseCallback<Object>() {
            @Override
            public void onError(String errorCode, String msgError) {
                mView.updateAcceptError(msgError);
            }
            @Override
            public void onResponse(Object result) {
                mView.updateAcceptSucess();
            }
        });
    }
}
