/*
 * Presenter contract for the demo screen, adding nothing to BasePresenter.
 */
package com.jalrolix.myclip_laos.screen.v2.demo;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface DemoPresenter extends BasePresenter {
}
