/*
 * Callbacks the your-video presenter drives: list data with a clear flag and offset, removal by
 * adapter position, progress, retry, an empty state and feedback success.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video;

import com.jalrolix.myclip_laos.base.BaseView;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

import java.util.List;

public interface YourVideoView extends BaseView<YourVideoPresenter> {

    void setYourVideoData(List<Content> data, boolean isClear, int page);
    void onDeleteVideoSuccess(int position);
    void showNoData();
    @Override
    void showProgress();
    @Override
    void hideProgress();
    void showRetry();
    void onSendFeedBackSuccess();
}
