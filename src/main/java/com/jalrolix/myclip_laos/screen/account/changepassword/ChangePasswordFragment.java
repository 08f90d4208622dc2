/*
 * Change-password form with old, new, retype and captcha fields plus a captcha image.
 * onPrepareLayout wires the header, asks the presenter for a captcha and, when the is_login_app
 * argument is true, for password info whose success hides the current-password row and whose error
 * shows it. The right header button runs changePassword, which validates locally and passes the
 * flag, old, new and captcha text to the presenter; onRequestSuccess then leaves the screen. Touch
 * events posted by the host activity hide the keyboard when a tap lands outside all four fields.
 */
package com.jalrolix.myclip_laos.screen.account.changepassword;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.TouchEvent;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

public class ChangePasswordFragment extends BaseFragment<ChangePasswordPresenter, BaseActivity> implements ChangePasswordView{
    @BindView(R.id.edt_old_pass)
    EditText mOldPasswordEt;

    @BindView(R.id.edt_new_password)
    EditText mNewPasswordEt;

    @BindView(R.id.edt_renew_password)
    EditText mRetypePasswordEt;

    @BindView(R.id.capcha_iv)
    ImageView mCaptchaIv;

    @BindView(R.id.iv_clear_old_pass)
    ImageView mClearOldPassIv;

    @BindView(R.id.iv_clear_new_pass)
    ImageView mClearNewPassIv;

    @BindView(R.id.iv_clear_retype_pass)
    ImageView mClearRetypePassIv;

    @BindView(R.id.iv_clear_captcha)
    ImageView mClearCaptchaIv;

    @BindView(R.id.edt_capcha)
    EditText mCaptchaEt;

    @BindView(R.id.header_view)
    HeaderView mToolbar;

    @BindView(R.id.layout_cur_pw)
    FrameLayout layoutCurPw;

    private final static String ERRROR_OLD_PASS = "411";
    private final static String ERRROR_CAPCHA = "808";
    /**
     * Created in the constructor, so every instance, including one the system recreates, gets a
     * new value; getUUID exposes it as a string.
     */
    private UUID mUUID;

    /**
     * Set by the retype field's watcher and cleared by onCapchaClick, so the length check there
     * runs once per new retype entry.
     */
    boolean retypeEntered = false;
    /**
     * The flag lives in the arguments Bundle so it survives recreation; both readers default to
     * false when it is missing.
     */
    public static ChangePasswordFragment newInstance(boolean isLoginApp){
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_login_app",isLoginApp);
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ChangePasswordFragment(){
        mUUID = UUID.randomUUID();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    void onCancel(){
        getBaseActivity().onBackPressed();
    }

    /**
     * Runs the length check at most once per arming of retypeEntered, because the flag is cleared before
     * checking. The range is 8 to 128 characters inclusive: 7 fails, 8 and 128 pass.
     */
    void onCapchaClick(){
        if (retypeEntered){
            retypeEntered = false;
            String error_new_pass = getActivity().getResources().getString(R.string.error_new_pass_invalidate);
            String new_pass_string = mNewPasswordEt.getText().toString();

            if (new_pass_string.length() < 8 || new_pass_string.length() > 128) {
                DialogUtils.showErrorAlert(getBaseActivity(), error_new_pass);
                // setText(null) fires the retype watcher with empty text, which does not re-arm
                // retypeEntered, so the next check waits for fresh retype input.
                mRetypePasswordEt.setText(null);
                mNewPasswordEt.setText(null);
                mNewPasswordEt.requestFocus();
            }
        }
    }
    void changePassword(){
        // Returns with no message when offline; nothing is validated or sent.
        if (!NetworkUtils.isOnline(getViewContext())) {
            return;
        }
        String oldPass = mOldPasswordEt.getText().toString();
        String newPass = mNewPasswordEt.getText().toString();
        String retypePass = mRetypePasswordEt.getText().toString();
        String codeCap = mCaptchaEt.getText().toString();

        // All messages are loaded before validation, though at most one is shown.
        String error_old_pass_empty = getActivity().getResources().getString(R.string.error_old_pass_empty);
        String error_new_pass_empty = getActivity().getResources().getString(R.string.error_new_pass_empty);
        String error_renew_pass_empty = getActivity().getResources().getString(R.string.error_renew_pass_empty);
        String error_capcha_empty = getActivity().getResources().getString(R.string.error_capcha_empty);
        String error_new_renew_not_consisten = getActivity().getResources().getString(R.string.error_new_renew_not_consisten);
        String error_new_pass_same_old_pass = getActivity().getResources().getString(R.string.error_new_pass_same_old_pass);
        String error_new_pass_invalidate = getActivity().getResources().getString(R.string.error_new_pass_invalidate);
        // The checks form one else-if chain, so only the first failing rule shows a toast and
        // takes focus.
        boolean isOK = true;
        // The current password is only required while its field is shown
        if (oldPass.isEmpty() && layoutCurPw.getVisibility() == View.VISIBLE) {
            Toast.makeText(getBaseActivity(), error_old_pass_empty, Toast.LENGTH_SHORT).show();
            mOldPasswordEt.requestFocus();
            isOK = false;
        } else if (newPass.isEmpty()) {
            Toast.makeText(getBaseActivity(), error_new_pass_empty, Toast.LENGTH_SHORT).show();
            mNewPasswordEt.requestFocus();
            isOK = false;
        } else if (newPass.length() < 8 || newPass.length() > 128) {
            // Example: a 7-character or 129-character new password lands here, and both new fields
            // are cleared so the pair is typed again.
            Toast.makeText(getBaseActivity(), error_new_pass_invalidate, Toast.LENGTH_SHORT).show();
            mRetypePasswordEt.setText(null);
            mNewPasswordEt.setText(null);
            mNewPasswordEt.requestFocus();
            isOK = false;
        } else if (retypePass.isEmpty()) {
            Toast.makeText(getBaseActivity(), error_renew_pass_empty, Toast.LENGTH_SHORT).show();
            mRetypePasswordEt.requestFocus();
            isOK = false;
        } else if (!newPass.equals(retypePass)) {
            Toast.makeText(getBaseActivity(), error_new_renew_not_consisten, Toast.LENGTH_SHORT).show();
            mRetypePasswordEt.requestFocus();
            isOK = false;
        } else if (newPass.compareTo(oldPass) == 0) {
            // Reached only when new equals retype and is 8 to 128 characters; compareTo returns 0
            // exactly when the strings are equal. With the current-password row hidden, oldPass is
            // whatever text that hidden field holds.
            Toast.makeText(getBaseActivity(), error_new_pass_same_old_pass, Toast.LENGTH_SHORT).show();
                mRetypePasswordEt.setText(null);
                mNewPasswordEt.setText(null);
                mNewPasswordEt.requestFocus();
            isOK = false;
        } else if (codeCap.isEmpty()) {
            // The captcha is checked last, so an empty captcha is reported only after every
            // password rule passes.
            Toast.makeText(getBaseActivity(), error_capcha_empty, Toast.LENGTH_SHORT).show();
            mCaptchaEt.requestFocus();
            isOK = false;
        }
        if(isOK){
            // Captcha text is read again here; it equals codeCap since nothing changes the field
            // in between.
            getPresenter().changePassword(getArguments().getBoolean("is_login_app",false),oldPass,newPass,mCaptchaEt.getText().toString());
        }
    }

    @Override
    public String getUUID() {
        // The same 36-character string on every call for this instance, since mUUID is set once.
        return mUUID.toString();
    }

    @Override
    public void loadCaptcha(Bitmap bitmap) {
        mCaptchaIv.setImageBitmap(bitmap);
    }

    /**
     * Hiding the row also turns off the old-password empty check in changePassword, which tests
     * this visibility.
     */
    @Override
    public void getPasswordInforSuccess() {
        layoutCurPw.setVisibility(View.GONE);
    }

    @Override
    public void getPasswordInforError() {
        layoutCurPw.setVisibility(View.VISIBLE);
    }

    @Override
    public void forcusEdtCapcha() {
        mCaptchaEt.requestFocus();
    }

    @Override
    public void onPrepareLayout() {
        mToolbar.hideIconRight();
        mToolbar.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                // The keyboard is hidden before leaving. Hosted by ChangePWActivity the activity
                // is finished; inside HomeBoxActivity a back press handles the fragment instead.
                getBaseActivity().hideKeyboard();
                if(!(getActivity() instanceof HomeBoxActivity)){
                    getActivity().finish();
                }else {
                    getBaseActivity().onBackPressed();
                }
            }

            @Override
            public void onRightHeaderClick() {
                // Uses HomeBoxActivity.getInstance() whichever activity hosts the fragment; a true
                // result stops the submit before any validation.
                if(HomeBoxActivity.getInstance().checkNoNetwork()){
                    return;
                }
                changePassword();
            }
        });
        setTitle();
        // A captcha is requested each time the layout is prepared; retryGetCaptcha asks again on
        // demand.
        getPresenter().getCaptcha();
        // Without the flag no password info is requested, so the current-password row keeps the
        // visibility set by the layout.
        if(getArguments().getBoolean("is_login_app",false)){
            getPresenter().getPasswordInfor();
        }

        // This watcher and the @OnTextChanged binding below both observe the retype field; only
        // this one touches retypeEntered.
        mRetypePasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text arms retypeEntered. Clearing the field does not disarm it.
                if (editable.length() > 0) {
                    retypeEntered = true;
                }
            }
        });
    }

    @Override
    public ChangePasswordPresenter onCreatePresenter() {
        return new ChangePasswordPresenterImpl(this);
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        // Inside HomeBoxActivity the fragment is popped; any other host is cast to
        // ChangePWActivity, which is given RESULT_OK and finished.
        if(getActivity() instanceof HomeBoxActivity){
            ((HomeBoxActivity)getActivity()).popBackStack();
        }else {
            ((ChangePWActivity)getActivity()).setResult(Activity.RESULT_OK);
            ((ChangePWActivity)getActivity()).finish();
        }
    }

    @Override
    public void onRequestError(String message, String errorCode) {
        super.onRequestError(message, errorCode);
    }

    @OnClick(R.id.capcha_reload_iv)
    void retryGetCaptcha(){
        getPresenter().getCaptcha();
    }

    /**
     * Each clear button empties its field with setText(""), which fires the matching text-changed
     * method and hides that button again.
     */
    @OnClick(R.id.iv_clear_old_pass)
    void clearPass(){
        mOldPasswordEt.setText("");
    }

    @OnClick(R.id.iv_clear_new_pass)
    void clearNewPass(){
        mNewPasswordEt.setText("");
    }

    @OnClick(R.id.iv_clear_retype_pass)
    void clearRetypePass(){
        mRetypePasswordEt.setText("");
    }

    @OnClick(R.id.iv_clear_captcha)
    void clearCaptcha(){
        mCaptchaEt.setText("");
    }

    /**
     * A clear icon is shown only while its field holds text; the same rule repeats for the new,
     * retype and captcha fields.
     */
    @OnTextChanged(value = R.id.edt_old_pass, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onOldPassTextChanged() {
        if (StringUtils.isEmpty(mOldPasswordEt.getText().toString())) {
            mClearOldPassIv.setVisibility(View.GONE);
        } else {
            mClearOldPassIv.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(value = R.id.edt_new_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onNewPassTextChanged() {
        if (StringUtils.isEmpty(mNewPasswordEt.getText().toString())) {
            mClearNewPassIv.setVisibility(View.GONE);
        } else {
            mClearNewPassIv.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(value = R.id.edt_renew_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onRetypePassTextChanged() {
        if (StringUtils.isEmpty(mRetypePasswordEt.getText().toString())) {
            mClearRetypePassIv.setVisibility(View.GONE);
        } else {
            mClearRetypePassIv.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(value = R.id.edt_capcha, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onCaptchaTextChanged() {
        if (StringUtils.isEmpty(mCaptchaEt.getText().toString())) {
            mClearCaptchaIv.setVisibility(View.GONE);
        } else {
            mClearCaptchaIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Re-applies the title whenever the fragment is shown again; onResume does the same only
        // when not hidden, so the title is restored on both paths.
        super.onHiddenChanged(hidden);

        if (!hidden) {
            setTitle();
        }
    }

    private void setTitle() {
        String titlePage;
        titlePage = getBaseActivity().getResources().getString(R.string.change_password);
        mToolbar.setTitle(titlePage);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            setTitle();
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden as the fragment is destroyed so it does not stay open over the
        // host screen.
        getBaseActivity().hideKeyboard();
    }

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TouchEvent event) {
        TouchEvent.Action action = event.getAction();
        switch (action) {
            case TOUCH:
                MotionEvent ev = (MotionEvent) event.getData();
                // getGlobalVisibleRect gives screen coordinates, matching getRawX and getRawY.
                // Example: a tap on the captcha image lies outside all four rects and hides the
                // keyboard, while a tap inside the new-password field keeps it open.
                Rect outRect1 = new Rect();
                Rect outRect2 = new Rect();
                Rect outRect3 = new Rect();
                Rect outRect4 = new Rect();
                mOldPasswordEt.getGlobalVisibleRect(outRect1);
                mNewPasswordEt.getGlobalVisibleRect(outRect2);
                mRetypePasswordEt.getGlobalVisibleRect(outRect3);
                mCaptchaEt.getGlobalVisibleRect(outRect4);
                if (!outRect1.contains((int) ev.getRawX(), (int) ev.getRawY())
                        && !outRect2.contains((int) ev.getRawX(), (int) ev.getRawY())
                        && !outRect3.contains((int) ev.getRawX(), (int) ev.getRawY())
                        && !outRect4.contains((int) ev.getRawX(), (int) ev.getRawY()))
                    getBaseActivity().hideKeyboard();
        }
    }
}
