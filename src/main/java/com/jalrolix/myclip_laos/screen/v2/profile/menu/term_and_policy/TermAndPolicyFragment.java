/*
 * Shows the terms and policy layout under a header. The header's right icon is hidden and its left
 * button navigates back.
 */
package com.jalrolix.myclip_laos.screen.v2.profile.menu.term_and_policy;

import butterknife.BindView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

public class TermAndPolicyFragment extends BaseFragment<TermAndPolicyPresenter, HomeBoxActivity>
                implements TermAndPolicyView{


    @BindView(R.id.headerTAndC)
    HeaderView mHeaderView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_term_and_policy_v2;
    }

    @Override
    public void onPrepareLayout() {
        mHeaderView.hideIconRight();
        mHeaderView.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                // Goes through the activity's onBackPressed, so any back handling the activity
                // overrides applies here too.
                getActivity().onBackPressed();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });
    }

    @Override
    public TermAndPolicyPresenter onCreatePresenter() {
        // The presenter receives this fragment as its view.
        return new TermAndPolicyPresenterImpl(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
