/*
 * Presenter contract for HomeTabFragment: loads data for a given tab type, plus tab-constant and
 * menu requests.
 */
package com.jalrolix.myclip_laos.screen.v2.home;

import android.support.annotation.NonNull;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface HomeTabPresenter extends BasePresenter {
  int ITEM_LIMIT = 18;

  void getData(int type);

  void getTabConstant(@NonNull String search, int state);

  void getMenu(int state);
}
