/*
 * Adds no methods to BasePresenter; VideoDownloadedView uses it as its presenter type.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface VideoDownloadedPresenter extends BasePresenter {

}
