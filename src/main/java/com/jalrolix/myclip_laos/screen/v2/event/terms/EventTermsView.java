/*
 * View contract for the terms screen: showTerms receives the loaded event configuration to render.
 */
package com.jalrolix.myclip_laos.screen.v2.event.terms;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.EventConfig;

public interface EventTermsView extends BaseView<EventTermsPresenter> {
    void showTerms(EventConfig eventConfig);
}
