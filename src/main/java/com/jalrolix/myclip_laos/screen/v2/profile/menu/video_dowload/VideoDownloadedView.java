/*
 * View contract that adds no methods to BaseView and fixes VideoDownloadedPresenter as its
 * presenter type.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload;

import com.jalrolix.myclip_laos.base.BaseView;

public interface VideoDownloadedView extends BaseView<VideoDownloadedPresenter> {

}
