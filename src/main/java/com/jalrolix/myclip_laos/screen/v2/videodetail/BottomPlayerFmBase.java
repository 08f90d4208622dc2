/*
 * Base for fragments shown in the second view of a DraggablePanel. Subclasses supply getInstance
 * and getData, while visibleFragment and invisibleFragment show or hide that view through the
 * DraggablePanel singleton. The progress callbacks do nothing and no presenter is created.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail;

import com.github.pedrovgs.DraggablePanel;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.BasePresenter;

public abstract class BottomPlayerFmBase extends BaseFragment<BasePresenter, BaseActivity> {
    public abstract BottomPlayerFmBase getInstance();

    public abstract void getData();

    public void visibleFragment() {
        DraggablePanel.getInstance().visibleSecondView();
    }

    public void invisibleFragment() {
        DraggablePanel.getInstance().invisibleSecondView();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
