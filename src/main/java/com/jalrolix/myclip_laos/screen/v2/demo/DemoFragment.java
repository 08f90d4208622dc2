/*
 * Shows the fragment_demo layout inside HomeBoxActivity, with one ButterKnife-bound text view, and
 * creates a DemoPresenterImpl tied to itself. Its layout hook, progress hooks and click handler do
 * nothing, so a tap on tvDemo has no effect.
 */
package com.jalrolix.myclip_laos.screen.v2.demo;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

public class DemoFragment extends BaseFragment<DemoPresenter, HomeBoxActivity> implements
    DemoView {

    @BindView(R.id.tvDemo)
    TextView tvDemo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_demo;
    }

    @Override
    public void onPrepareLayout() {

    }

    @Override
    public DemoPresenter onCreatePresenter() {
        return new DemoPresenterImpl(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    public static DemoFragment newInstance(){
        return new DemoFragment();
    }

    @OnClick(R.id.tvDemo)
    public void clickDemo(){

    }
}
