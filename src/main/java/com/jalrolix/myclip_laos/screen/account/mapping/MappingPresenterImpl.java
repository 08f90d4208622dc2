/*
 * Presenter for the mapping screen; it passes the view to the base class and adds no logic.
 */
package com.jalrolix.myclip_laos.screen.account.mapping;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;

public class MappingPresenterImpl extends BasePresenterImpl<MappingView> implements MappingPresenter {
    public MappingPresenterImpl(MappingView view) {
        super(view);
    }
}
