/*
 * Presenter for the terms screen that only passes its view to BasePresenterImpl; ConditionFragment
 * makes the terms request itself.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;

public class ConditionPresenterImpl extends BasePresenterImpl<ConditionView> implements ConditionPresenter {

    public ConditionPresenterImpl(ConditionView conditionView) {
        super(conditionView);
    }
}
