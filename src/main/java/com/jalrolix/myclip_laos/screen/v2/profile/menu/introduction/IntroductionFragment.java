/*
 * Shows the introduction screen. onCreateView inflates fragment_introduction_v2 itself, and
 * onPrepareLayout sets up a header whose left action goes back. mHeaderView is filled in by the
 * binding class, so it must be bound before onPrepareLayout runs. The presenter is an
 * IntroductionPresenterImpl that wraps this fragment.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.introduction;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

public class IntroductionFragment extends BaseFragment<IntroductionPresenter, HomeBoxActivity> implements IntroductionView {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_introduction_v2, container,
                false);
    }

    HeaderView mHeaderView;

    @Override
    public void onPrepareLayout() {
        // The right icon is hidden and its click handler is empty, so only the left header action
        // does anything.
        mHeaderView.hideIconRight();
        mHeaderView.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                Log.e("THUVU", "clo");
                // Going back goes through the host activity's back handling, so the activity
                // decides whether this fragment is popped.
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public IntroductionPresenter onCreatePresenter() {
        return new IntroductionPresenterImpl(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from the overridden onCreateView, not from this id.
        return 0;
    }
}
