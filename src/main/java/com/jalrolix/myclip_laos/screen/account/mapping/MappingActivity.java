/*
 * Links the signed-in account to a phone number in two steps. The user enters a number and taps
 * the OTP text, which calls pushOTP. Then the user enters the code and taps the mapping button,
 * which sends the phone, the OTP, "ANDROID" and the app version code to mappingAccount. On success
 * the new access token and the phone number are stored, the promotion-popup flag is set, and the
 * activity finishes with RESULT_OK. MappingActivity_ViewBinding fills the view fields and wires
 * the clicks. A touch outside both input fields, or pausing the screen, hides the soft keyboard.
 */
package com.jalrolix.myclip_laos.screen.account.mapping;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.facebook.CallbackManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DeviceUtils;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.MapAccount;

import java.util.UUID;

public class MappingActivity extends BaseActivity<MappingPresenter> implements MappingView {
    /**
     * These fields are filled by MappingActivity_ViewBinding and are null after unbind.
     */
    @BindView(R.id.toolbar)
    HeaderView mToolbar;
    @BindView(R.id.mapping_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.mapping_otp_et)
    EditText mOtpEt;

    private static final int REQUIRED_CHANGE_PASSWORD = 1111;
    private UUID mUUID = UUID.randomUUID();
    private static final int RC_SIGN_IN = 9001;
    private CallbackManager mCallbackManager;

    private GoogleApiClient mGoogleApiClient;

    protected int getLayoutId() {
        return R.layout.activity_link_account;
    }

    @Override
    public MappingPresenter onCreatePresenter() {
        // MappingPresenterImpl adds no methods of its own; the network calls are made in this
        // activity.
        return new MappingPresenterImpl(this);
    }

    @Override
    public void onPrepareLayout() {
        super.onPrepareLayout();

        mToolbar.setTitle(getResources().getString(R.string.text_mapping_account));
        mToolbar.hideIconRight();
        // Only the left header icon is handled, and it just closes the screen.
        mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                finish();
            }

            @Override
            public void onRightHeaderClick() {

            }
        });
    }


    @OnClick(R.id.mapping_get_otp_tv)
    public void getOTP(){
        // Requesting an OTP only checks that the trimmed number is non-empty, so "   " is rejected
        // but a short number is sent as is.
        String numberPhone = mPhoneEt.getText().toString().trim();
        if (StringUtils.isEmpty(numberPhone)) {
            showManualMappingError(R.string.message_error_phoneRequired);
            mPhoneEt.requestFocus();
        } else {
            doGetOtp(numberPhone);
        }
    }
    private void doGetOtp(String phoneNumber){
        // With no network the method returns without any dialog or toast.
        if (!NetworkUtils.checkNetwork(this)) {
            return;
        }
        DialogUtils.showProgressDialog(this);
        String header = PrefManager.getHeader(getViewContext());
        String lang = LanguageUltil.getCurrentLanguage(getViewContext());
        ServiceBuilder.getService()
                .pushOTP(header, lang, phoneNumber)
                .enqueue(new BaseCallback<Object>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // The progress dialog is dismissed before the server message is shown, on
                        // both paths.
                        DialogUtils.dismissProgressDialog();
                        showManualMappingError(errorMsg);
                    }

                    @Override
                    public void onResponse(Object dataObj) {
                        DialogUtils.dismissProgressDialog();
                        Toast.makeText(getViewContext(), R.string.message_sucess, Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @OnClick(R.id.mapping_account_bt)
    public void mappingAccountClicked() {
        String numberPhone = mPhoneEt.getText().toString().trim();
        // Unlike the phone number, the OTP is not trimmed before it is checked and sent.
        String otpNumber = mOtpEt.getText().toString();
        if (isValidMappingAccount(numberPhone, otpNumber)) {
            doMappingAccount(numberPhone, otpNumber);
        }
    }

    private void doMappingAccount(String phoneNumber, String otpNumber) {
        if (!NetworkUtils.checkNetwork(this)) {
            return;
        }
        DialogUtils.showProgressDialog(this);
        String header = PrefManager.getHeader(getViewContext());
        String lang = LanguageUltil.getCurrentLanguage(getViewContext());
        ServiceBuilder.getService()
                .mappingAccount(header, lang, phoneNumber, otpNumber, "ANDROID", String.valueOf(DeviceUtils.getAppVersionCode(this)))
                .enqueue(new BaseCallback<MapAccount>() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        DialogUtils.dismissProgressDialog();
                        showManualMappingError(errorMsg);
                    }

                    @Override
                    public void onResponse(MapAccount dataObj) {
                        DialogUtils.dismissProgressDialog();
                        // The stored number is the one the user typed, not a value taken from the
                        // response.
                        PrefManager.updateAccessTokenAndMsisdn(MappingActivity.this, dataObj.getNewAccessToken(), phoneNumber);

                        // The popup flag is "1" only when the server sends "1" (in any case) and
                        // the first-login-without-number preference is true. For example, "1" with
                        // that preference false still stores "0".
                        if ("1".equalsIgnoreCase(dataObj.getIsShowPromotion()) && PrefManager.getFirstTimeLoginNoMsisdn(getViewContext())) {
                            PrefManager.setIsShowPromotionPopup(getViewContext(), "1", null, null);
                        } else {
                            PrefManager.setIsShowPromotionPopup(getViewContext(), "0", null, null);
                        }
                        Toast.makeText(getViewContext(), R.string.message_sucess, Toast.LENGTH_SHORT).show();

                        // RESULT_OK is set before finish so the calling screen receives it.
                        MappingActivity.this.setResult(RESULT_OK);
                        MappingActivity.this.finish();

                    }
                });

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and focuses
     * the field at fault. For example, "020123456" has 9 characters and fails the length rule even
     * if the OTP is filled in.
     */
    private boolean isValidMappingAccount(String numberPhone, String otpNumber) {
        if (StringUtils.isEmpty(numberPhone)) {
            showManualMappingError(R.string.message_error_phoneRequired);
            mPhoneEt.requestFocus();
            return false;
        }
        if (numberPhone.length() < 10) {
            showManualMappingError(R.string.message_error_invalidPhone);
            mPhoneEt.requestFocus();
            return false;
        }
        if (StringUtils.isEmpty(otpNumber)) {
            showManualMappingError(R.string.message_error_otpRequired);
            mOtpEt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * One overload shows a server message as given; the other resolves a string resource id first.
     */
    private void showManualMappingError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showManualMappingError(int idMessage) {
        Toast.makeText(this, getResources().getString(idMessage), Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are compared with each field's on-screen rectangle, so a tap
        // anywhere outside both fields hides the keyboard.
        Rect mobileRect = new Rect();
        Rect otpRect = new Rect();
        mPhoneEt.getGlobalVisibleRect(mobileRect);
        mOtpEt.getGlobalVisibleRect(otpRect);
        if (!mobileRect.contains((int) ev.getRawX(), (int) ev.getRawY())
                && !otpRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            hideKeyboard();
        }
        // The event is always passed on, so hiding the keyboard never blocks the tap itself.
        return super.dispatchTouchEvent(ev);
    }

    @OnTextChanged(R.id.mapping_phone_et)
    public void onPhoneTextChanged() {
    }

    @OnTextChanged(R.id.mapping_otp_et)
    public void onPassTextChanged() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open when another screen takes over.
        hideKeyboard();
    }

    @Override
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        // Without a focused view there is no window token to close the keyboard with, so nothing
        // is done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            Window window = getWindow();
            // Also sets the window's soft-input state to hidden, in addition to closing the
            // keyboard for this token.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
}
