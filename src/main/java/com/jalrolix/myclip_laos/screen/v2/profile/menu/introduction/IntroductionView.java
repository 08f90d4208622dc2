/*
 * View contract for the introduction screen, adding nothing beyond a BaseView typed to its
 * presenter.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.introduction;

import com.jalrolix.myclip_laos.base.BaseView;

public interface IntroductionView extends BaseView<IntroductionPresenter> {
}
