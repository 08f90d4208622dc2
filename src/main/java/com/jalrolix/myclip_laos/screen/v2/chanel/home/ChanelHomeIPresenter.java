/*
 * Presenter contract for the channel home screen; the fragment itself calls only setData.
 */
package com.jalrolix.myclip_laos.screen.v2.chanel.home;

import com.jalrolix.myclip_laos.base.BasePresenter;
import com.jalrolix.myclip_laos.network.dto.v2.BestContent;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.ChannelHomeAdapter;
import com.jalrolix.myclip_laos.screen.v2.chanel.HeaderOfChannelDetail;

import java.util.List;

public interface ChanelHomeIPresenter extends BasePresenter {
  // builds the adapter for the channel home list
  public ChannelHomeAdapter getAdapter(HeaderOfChannelDetail header, List<BestContent> listContent);

  public void postNotificationChanel(String channelId, int type, int touchType);

  public void postFollowChannel(String channelId, int isFollow, int touchType);

  /**
   * Called by the fragment on first load, refresh, follow events and reconnection, always with the
   * values from its arguments.
   */
  public void setData(String id, String name, String description);

}
