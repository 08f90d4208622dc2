/*
 * Demo screen view contract, typed to DemoPresenter, adding no callbacks.
 */
package com.jalrolix.myclip_laos.screen.v2.demo;

import com.jalrolix.myclip_laos.base.BaseView;

public interface DemoView extends BaseView<DemoPresenter> {
}
