/*
 * Contract the point presenter uses to hand loaded points to the screen through showPoint.
 */
package com.jalrolix.myclip_laos.screen.v2.event.point;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.EventPoint;

public interface EventPointView  extends BaseView<EventPointPresenter> {
    void showPoint(EventPoint point);
}
