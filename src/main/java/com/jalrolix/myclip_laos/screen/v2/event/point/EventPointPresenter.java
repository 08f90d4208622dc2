/*
 * Declares the one extra presenter call the point screen needs, which starts loading the event
 * points.
 */
package com.jalrolix.myclip_laos.screen.v2.event.point;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface EventPointPresenter extends BasePresenter {
    void getData();
}
