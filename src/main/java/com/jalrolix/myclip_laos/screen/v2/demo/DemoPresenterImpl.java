/*
 * Demo presenter that only hands its view to BasePresenterImpl and adds no behaviour.
 */
package com.jalrolix.myclip_laos.screen.v2.demo;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;

public class DemoPresenterImpl extends BasePresenterImpl<DemoView> implements DemoPresenter {

    public DemoPresenterImpl(DemoView demoView) {
        super(demoView);
    }
}
