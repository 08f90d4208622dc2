/*
 * Lets the About page request a channel's details from its id, name and description.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.about;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface AboutChannelPresenter extends BasePresenter {
    void loadBundle(String strId, String name, String description);
}
