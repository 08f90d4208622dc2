/*
 * Presenter for the home tab screen: it fetches one content box from the service and pushes the
 * result into HomeTabView. getData simply forwards to getMenu, which picks the request by tab
 * index and reports through mCallback. Tab 0 asks for "category_parent" with a limit of 30, tab 1
 * asks for "list_channel_follow_with_hot" with a limit of 18, and any other index fills the pager
 * with an empty list without a request. getTabConstant requests an arbitrary id from a given
 * offset in pages of 18 and reports through mCallbackTabConstant instead.
 */
package com.jalrolix.myclip_laos.screen.v2.home;

import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.Box;

import java.util.ArrayList;
import java.util.List;

public class HomeTabPresenterImpl extends BasePresenterImpl<HomeTabView> implements HomeTabPresenter {

    private List<Box> mBoxes = new ArrayList<>();
    /**
     * Shared by both tab requests in getMenu; every outcome first hides the progress that getMenu
     * showed.
     */
    private BaseCallback<Box> mCallback = new BaseCallback<Box>() {
        @Override
        public void onError(String errorCode, String errorMessage) {
            mView.hideProgress();
            mView.onRequestError(errorCode, errorMessage);
        }

        @Override
        public void onResponse(Box response) {
            mView.hideProgress();
            // A null body is the only empty case; a non-null box whose contents list is empty
            // still takes the success path and sets up an empty pager.
            if (response == null) {
                mView.onDataEmpty();
            } else {
                mView.hideLayoutEmpty();
                mView.onRequestSuccess();
                mView.setupViewPager(response.getContents(), true);
            }
        }
    };

    private BaseCallback<Box> mCallbackTabConstant = new BaseCallback<Box>() {
        @Override
        public void onError(String errorCode, String errorMessage) {
            mView.hideProgress();
            mView.onRequestError(errorCode, errorMessage);
        }

        @Override
        public void onResponse(Box response) {
            mView.hideProgress();
            Logger.e("jdoe", "boxex size ===" + mBoxes.size());

            // Success is signalled only for a non-null, non-empty contents list; any other
            // response just hides progress, with no empty-state or error callback to the view.
            if (response != null && response.getContents() != null && response.getContents().size() != 0) {
                mView.onRequestSuccess();
            }
        }
    };

    public HomeTabPresenterImpl(HomeTabView view) {
        super(view);
    }

    @Override
    public void getData(int selectedTab) {
        getMenu(selectedTab);
    }

    @Override
    public void getTabConstant(String id, int offset) {
        // Unlike getMenu, no network check is made here before showing progress and enqueueing.
        mView.showProgress();
        String headerRequest = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService()
                .getMoreContentV2(headerRequest, LanguageUltil.getCurrentLanguage(getViewContext()), id, offset, 18)
                .enqueue(mCallbackTabConstant);
    }

    @Override
    public void getMenu(int selectedTab) {
        // When offline it returns before showProgress, so the view gets neither progress nor any
        // callback.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            return;
        }
        mView.showProgress();
        String headerRequest = PrefManager.getHeader(getViewContext());
        if (selectedTab == 0) {
            ServiceBuilder.getService()
                    .getMoreContentV2(headerRequest, LanguageUltil.getCurrentLanguage(getViewContext()), "category_parent", 0, 30)
                    .enqueue(mCallback);
        } else if (selectedTab == 1) {
            ServiceBuilder.getService()
                    .getMoreContentV2(headerRequest, LanguageUltil.getCurrentLanguage(getViewContext()), "list_channel_follow_with_hot", 0, 18)
                    .enqueue(mCallback);
        } else {
            // Any index other than 0 or 1, such as 2 or -1, takes this branch and makes no network
            // call.
            mView.setupViewPager(new ArrayList<>(), true);
        }
    }

}
