/*
 * Screen where the user enters a phone number and an OTP to link an account. Button clicks, wired
 * by LinkAccountFragment_ViewBinding, validate the fields and call the presenter's requestOtp or
 * mapAccount. The presenter answers through showProgress, hideProgress and showMessage, which
 * shows a short toast. The fragment also listens on the event bus for TouchEvent so the keyboard
 * closes when the user touches outside both input fields.
 */
package com.jalrolix.myclip_laos.screen.v2.linkaccount;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.TouchEvent;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinkAccountFragment extends BaseFragment<LinkAccountContract.Presenter, HomeBoxActivity> implements LinkAccountContract.View {
    /**
     * Package-private so the binding class can assign these; they are null before binding and
     * again after unbind.
     */
    HeaderView mToolbar;

    EditText mEtPhoneNumber;

    EditText mEtOtp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_link_account;
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    @Override
    public void showProgress() {
        // The dialog is shown and dismissed through static DialogUtils calls, so hideProgress does
        // not refer to this activity.
        DialogUtils.showProgressDialog(getActivity());
    }

    @Override
    public void hideProgress() {
        DialogUtils.dismissProgressDialog();
    }

    @Override
    public void onPrepareLayout() {
        setupActionBar();
    }

    @Override
    public LinkAccountContract.Presenter onCreatePresenter() {
        return new LinkAccountPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(getActivity(), getString(resId), Toast.LENGTH_SHORT).show();
    }

    void clickGetOtp() {
        // A missing network aborts the click before any validation or request.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) return;
        String msisdn = mEtPhoneNumber.getText().toString();
        // Only exactly empty text is rejected; a number made of spaces is sent unchanged to the
        // presenter.
        if (msisdn.isEmpty()) {
            showMessage(R.string.require_phone_number);
            mEtPhoneNumber.requestFocus();
            getBaseActivity().showKeyboard(mEtPhoneNumber);
            return;
        }

        getPresenter().requestOtp(msisdn);
    }

    void clickLinkAccount() {
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) return;
        String msisdn = mEtPhoneNumber.getText().toString();
        String otp = mEtOtp.getText().toString();
        // The phone number is checked before the OTP, so with both fields empty only the phone
        // message appears and focus goes to the phone field.
        if (msisdn.isEmpty() || otp.isEmpty()) {
            if (msisdn.isEmpty()) {
                showMessage(R.string.require_phone_number);
                mEtPhoneNumber.requestFocus();
                getBaseActivity().showKeyboard(mEtPhoneNumber);
                return;
            }

            if (otp.isEmpty()) {
                showMessage(R.string.require_otp);
                mEtOtp.requestFocus();
                getBaseActivity().showKeyboard(mEtOtp);
            }
            return;
        }

        getPresenter().mapAccount(msisdn, otp);
    }

    private void setupActionBar() {
        // The left header button pops this screen and restores the bottom bar; the right button
        // does nothing.
        mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                ((HomeBoxActivity) getActivity()).popBackStack();
                ((HomeBoxActivity) getActivity()).showBottomBar();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });
    }

    /**
     * Delivered on the main thread because it reads view geometry and hides the keyboard; a TOUCH
     * event's data is cast directly to MotionEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TouchEvent event) {
        switch (event.getAction()) {
            case TOUCH:
                MotionEvent ev = (MotionEvent) event.getData();
                Rect phoneRect = new Rect();
                Rect otpRect = new Rect();

                // Both rectangles are in screen coordinates, matching getRawX and getRawY, so a
                // touch at (10, 900) outside both fields hides the keyboard.
                mEtPhoneNumber.getGlobalVisibleRect(phoneRect);
                mEtOtp.getGlobalVisibleRect(otpRect);

                // Hide the keyboard when touching outside both input fields
                if (!phoneRect.contains((int) ev.getRawX(), (int) ev.getRawY())
                        && !otpRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    getBaseActivity().hideKeyboard();
                }
                break;
            default:
                break;
        }
    }
}
