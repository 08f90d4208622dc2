/*
 * Presenter implementation that only hands its VideoDownloadedView to BasePresenterImpl's
 * constructor and adds no behavior of its own.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;

public class VideoDownloadedPresenterImpl extends BasePresenterImpl<VideoDownloadedView> implements
        VideoDownloadedPresenter {

    public VideoDownloadedPresenterImpl(VideoDownloadedView view) {
        super(view);
    }
}
