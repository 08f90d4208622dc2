/*
 * Introduction presenter that only passes its view to the base presenter and adds no behaviour of
 * its own.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.introduction;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;

public class IntroductionPresenterImpl extends BasePresenterImpl<IntroductionView> implements IntroductionPresenter {

    public IntroductionPresenterImpl(IntroductionView view) {
        super(view);
    }
}
