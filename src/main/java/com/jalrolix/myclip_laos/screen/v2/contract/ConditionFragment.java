/*
 * Shows the contract terms and lets the user accept or cancel them. onPrepareLayout opens a
 * progress dialog and requests the terms HTML from the server. The response is wrapped in a small
 * HTML page and loaded into the WebView, and only then are the accept and cancel buttons made
 * visible. Accepting opens the personal information form with the payment flag from
 * newInstance(boolean) and records registration step 1. Header buttons lead to search,
 * notifications or downloads.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.Contract;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.notification.NotificationFragment;
import com.jalrolix.myclip_laos.screen.v2.search.SearchFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConditionFragment extends BaseFragment<ConditionPresenter, HomeBoxActivity> implements ConditionView {

    @BindView(R.id.headerCondition)
    HeaderView mHeaderView;
    @BindView(R.id.go_to_download_tv)
    View mOfflineMessage;
    @BindView(R.id.provision_content_wv)
    WebView provisionWB;
    @BindView(R.id.ll_provision_button)
    LinearLayout llProvisionBT;

    /**
     * Set only by newInstance(Contract); the boolean factory leaves it untouched.
     */
    private static ConditionFragment sInstance;
    private Contract mContractCondition = new Contract();

    /**
     * Stores the payment flag that clickAccept reads back; ApprovePersonalFragment's upload check
     * uses this factory with true.
     */
    public static ConditionFragment newInstance(boolean isGotoPayment) {
        ConditionFragment fragment = new ConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_goto_payment", isGotoPayment);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Puts the contract under "contract-condition"; a fragment built this way has no
     * "is_goto_payment" key, so clickAccept reads false.
     */
    public static ConditionFragment newInstance(Contract contract) {
        sInstance = new ConditionFragment();
        Bundle args = new Bundle();
        args.putSerializable("contract-condition", contract);
        sInstance.setArguments(args);
        return sInstance;
    }

    @Override
    public void showProgress() {
        DialogUtils.showProgressDialog(getViewContext());
    }

    /**
     * hide progress
     */

    @Override
    public void hideProgress() {
        DialogUtils.dismissProgressDialog();
    }

    @OnClick(R.id.go_to_download_tv)
    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }

    /**
     * Prepare layout for fragment
     */
    @Override
    public void onPrepareLayout() {
        getBaseActivity().showHeader(mHeaderView, getString(R.string.title_conditation));
        // Both branches of the terms callback close the dialog opened here, so it stays up only
        // while the request runs.
        showProgress();
        getContractCondition();
    }

    @Override
    public ConditionPresenter onCreatePresenter() {
        return new ConditionPresenterImpl(this);
    }

    @Override
    public void onRequestError(String errorCode, String message) {
        super.onRequestError(errorCode, message);
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
    }

    /**
     * Set resource layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract_v2;
    }

    /**
     * Specify want to listen event bus or not
     */
    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    /**
     * Receive event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowListEvent event) {
        switch (event.getAction()) {
            default:
                break;
        }
    }


    @OnClick(R.id.search_home_iv)
    public void clickSearch() {
        // Stops here when the host reports no network.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork())
            return;
        ((HomeBoxActivity) getActivity()).addChildFragment(new SearchFragment());
    }


    @OnClick(R.id.top_item_notification)
    public void clickNotifycation() {
        if (PrefManager.isLoggedIn(getBaseActivity())) {
            getBaseActivity().addOrReplaceFragment(new NotificationFragment(), null, false, NotificationFragment.class.getSimpleName());
            HomeBoxActivity.getInstance().hideBottomBar();
        } else {
            AuthenUtils.goToLogin(getBaseActivity());
        }
    }

    @OnClick(R.id.provision_accept)
    public void clickAccept() {
        // Without network nothing happens. Otherwise, a missing bundle or a missing key both give
        // a false payment flag; the form opens, registration step 1 is saved, and the host's
        // first-upload flag is set to 1.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork())
            return;
        Bundle bundle = getArguments();
        boolean isGotoPayment;
        if (bundle == null) {
            isGotoPayment = false;
        } else {
            isGotoPayment = bundle.getBoolean("is_goto_payment");
        }
        ((HomeBoxActivity) getActivity()).addChildFragment(PersonalInformationFragment.newInstance(isGotoPayment));
        PrefManager.saveStepRegistContract(getViewContext(), 1);
        HomeBoxActivity.IS_FIRST_VIDEO_UPLOAD = 1;
    }

    /**
     * Returns to the previous screen by popping the host's back stack.
     */
    @OnClick(R.id.provision_cancel)
    public void clickCancel() {
        ((HomeBoxActivity) getActivity()).popBackStack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this screen is gone, sets the host window so the keyboard stays hidden and the
        // window pans instead of resizing.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void getContractCondition() {
        // Fetches the terms using the stored header token and the current language.
        String token = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getContractCondition(token, LanguageUltil.getCurrentLanguage(getViewContext())).enqueue(new BaseCallback<Contract>() {
            @Override
            public void onError(String errorCode, String msgError) {
                // On error only the progress dialog closes; the buttons stay as they were, so no
                // accept is offered.
                hideProgress();
            }

            @Override
            public void onResponse(Contract result) {
                hideProgress();
                // Wraps the server's HTML fragment in a complete page whose style sets the body
                // text colour.
                String headHTML = "<HTML><head><style  type=\"text/css\">body{color: #333333}</style></head><body>";
                String footHTML = "</body></HTML>";
                String contentData = headHTML + result.getHtmLCondition() + footHTML;
                // A transparent WebView background lets the layout behind it show through.
                provisionWB.setBackgroundColor(Color.TRANSPARENT);
                // Loads with no base URL and no history URL, treating the content as UTF-8 HTML.
                provisionWB.loadDataWithBaseURL(null, contentData, "text/html", "UTF-8", null);
                // The accept and cancel buttons are made visible here, after the terms have
                // loaded.
                llProvisionBT.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
