/*
 * Operations the video screen asks of its presenter: paged loading, deleting an uploaded video and
 * sending feedback on rejected content.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface YourVideoPresenter extends BasePresenter
{
    void getMyVideo(String identity, int offset, int limit,boolean isReget);
    void deleteMyVideo(String videoId,int position);
    void sendFeedbackReject(String contentId, String reasonCode, String reasonMessage);
}
