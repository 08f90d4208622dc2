/*
 * Shows the outcome of a contract approval and lets the user send it again. onPrepareLayout reads
 * the status code and reason that newInstance stored in the arguments, then picks the text, colour
 * and button visibility. The approve button asks ApprovePresenter to post an accept action, and
 * the presenter answers through updateAcceptSucess or updateAcceptError. Header buttons open
 * search or notifications, or run an upload check that queries the server's contract information
 * before choosing between the host's permission flow and ConditionFragment. The arguments must be
 * set before the view is prepared or the button is tapped, since both read them.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.v2.Contract;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.notification.NotificationFragment;
import com.jalrolix.myclip_laos.screen.v2.search.SearchFragment;

public class ApprovePersonalFragment extends BaseFragment<ApprovePresenter, HomeBoxActivity> implements ApproveView {


    @BindView(R.id.headerApprove)
    HeaderView mHeaderView;
    @BindView(R.id.txt_approve)
    CTextView txtApprove;
    @BindView(R.id.confirm_approve)
    CTextView txtConfirmApprove;
    @BindView(R.id.btn_approve)
    CTextView btnApprove;

    /**
     * Last instance built by newInstance; each call replaces it.
     */
    private static ApprovePersonalFragment sInstance;

    /**
     * Packs the status code and reason under the keys that onPrepareLayout and onClickEditPersonal
     * read back; for example newInstance(3, "x") later shows the reject text followed by a space
     * and "x".
     */
    public static synchronized ApprovePersonalFragment newInstance(int statusCondition, String reason) {
        Bundle args = new Bundle();
        args.putInt("status-condition", statusCondition);
        args.putString("reason", reason);
        sInstance = new ApprovePersonalFragment();
        sInstance.setArguments(args);
        return sInstance;
    }

    /**
     * Prepare layout for fragment
     */
    @Override
    public void onPrepareLayout() {
        getBaseActivity().showHeader(mHeaderView, getString(R.string.title_approve));
        // With no arguments, none of the branches runs and the layout keeps its default text and
        // button state.
        if (getArguments() != null) {
            int statusCondition = getArguments().getInt("status-condition");
            String reason = getArguments().getString("reason");
            // Status 2 hides the button and shows the success text. Status 3 shows the reject text
            // with the reason appended and leaves the button as the layout set it. Any other code,
            // including 1 or a missing key read as 0, shows the plain approve text and makes the
            // button visible.
            if (statusCondition == 2) {
                btnApprove.setVisibility(View.GONE);
                txtApprove.setText(getString(R.string.txt_approve_success));
                txtApprove.setTextColor(CommonUtis.getColorWrapper(getViewContext(), R.color.text_approve_success));
                txtConfirmApprove.setText(getString(R.string.confirm_approve_success));
            } else if (statusCondition == 3) {
                txtApprove.setText(getString(R.string.txt_approve_reject));
                txtApprove.setTextColor(CommonUtis.getColorWrapper(getViewContext(), R.color.text_approve_success));
                txtConfirmApprove.setText(getString(R.string.txt_approve_confirm_reject) + " " + reason);
            }else {
                txtApprove.setText(getString(R.string.txt_approve));
                btnApprove.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ApprovePresenter onCreatePresenter() {
        return new ApprovePresenterImpl(this);
    }


    /**
     * Set resource layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approve_payment_v2;
    }

    @OnClick(R.id.btn_approve)
    public void onClickEditPersonal() {
        // Status 1 sends "modify-contract"; any other status, such as 3, sends
        // "change-failure-contract".
        if (getArguments().getInt("status-condition") == 1) {
            getPresenter().postAcceptContract("modify-contract");
        }else {
            getPresenter().postAcceptContract("change-failure-contract");
        }
    }


    @OnClick(R.id.search_home_iv)
    public void clickSearch() {
        // Returns early when the host activity reports no network, so no search screen is stacked.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork())return;
        ((HomeBoxActivity) getActivity()).addChildFragment(new SearchFragment());
    }

    @OnClick(R.id.top_item_upload)
    public void clickUpload() {
        uploadVideo();
    }

    @OnClick(R.id.top_item_notification)
    public void clickNotifycation() {
        // Only a logged-in user reaches notifications, which also hides the host's bottom bar;
        // anyone else is sent to login.
        if (PrefManager.isLoggedIn(getBaseActivity())) {
            getBaseActivity().addOrReplaceFragment(new NotificationFragment(), null, false, NotificationFragment.class.getSimpleName());
            HomeBoxActivity.getInstance().hideBottomBar();
        } else {
            AuthenUtils.goToLogin(getBaseActivity());
        }
    }

    /**
     * Needs a logged-in user; the server's contract response then decides whether uploading may
     * start.
     */
    private void uploadVideo() {
        if (PrefManager.isLoggedIn(getBaseActivity())) {
            String headerParam = PrefManager.getHeader(getViewContext());
            ServiceBuilder.getService().getLoadInformation(headerParam, LanguageUltil.getCurrentLanguage(getViewContext())).enqueue(new BaseCallback<Contract>() {
                @Override
                public void onResponse(Contract contract) {
                    // A contract with no video yet, or with status 1 or 2, goes to the host's
                    // permission check with the values true and 12. Otherwise the user is sent to
                    // the terms screen with the payment flag set to true.
                    if (contract.getIsHasVideo() == 0 || contract.getStatusContract() == 1 || contract.getStatusContract() == 2) {
                        ((HomeBoxActivity) getBaseActivity()).checkPermisson(true, 12);
                    } else {
                        ((HomeBoxActivity) getBaseActivity()).addChildFragment(ConditionFragment.newInstance(true));
                    }
                }

                @Override
                public void onError(String errorCode, String msgError) {
                    // On failure, device connectivity decides between the no-network snackbar and
                    // a toast showing the server message.
                    if (!NetworkUtils.isOnline(getBaseActivity())) {
                        getBaseActivity().showSnackbarNoNetWork(true);
                    } else {
                        Toast.makeText(getBaseActivity(), msgError, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Logged-out users go to login only when online; offline they get the no-network
            // snackbar.
            if (NetworkUtils.isOnline(getBaseActivity())) {
                AuthenUtils.goToLogin(getBaseActivity());
            } else {
                getBaseActivity().showSnackbarNoNetWork(true);
            }
        }
    }

    @OnClick(R.id.appprovet_root_content_update_infor)
    public void onClickRoot() {
        // Tapping the root area dismisses the soft keyboard.
        getBaseActivity().hideKeyboard();
    }


    @Override
    public void updateAcceptSucess() {
        // After a successful post, the back stack is cleared, the personal information form opens
        // with the payment flag set to true, and registration step 4 is saved. With no network,
        // none of this happens.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork())
            return;
        getBaseActivity().clearStack();
        getBaseActivity().addChildFragment(PersonalInformationFragment.newInstance(true));
        PrefManager.saveStepRegistContract(getViewContext(), 4);
    }

    @Override
    public void updateAcceptError(String msgError) {
        Toast.makeText(getBaseActivity(), msgError, Toast.LENGTH_SHORT).show();
    }

    /**
     * No progress indicator is shown for the accept request.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
