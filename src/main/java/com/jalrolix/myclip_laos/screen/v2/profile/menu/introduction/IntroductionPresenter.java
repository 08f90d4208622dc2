/*
 * Presenter contract for the introduction screen; it adds nothing to BasePresenter.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.introduction;

import com.jalrolix.myclip_laos.base.BasePresenter;

public interface IntroductionPresenter extends BasePresenter {
}
