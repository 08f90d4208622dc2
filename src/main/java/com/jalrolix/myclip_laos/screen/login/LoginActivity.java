/*
 * Drives the sign-in screen: a phone-and-password form with an optional captcha, a one-tap
 * mobile-data login, and Facebook and Google sign-in, each ending in a call to the same authorize
 * service. Every successful response goes through onLoginSuccessful, which stores the user in
 * PrefManager and either finishes with RESULT_OK or opens a follow-up screen for a password
 * change, account mapping or topic choice. onActivityResult then chains those screens by request
 * code until the activity finishes. The mUUID bearer value is shared by the captcha fetch and the
 * manual login that answers it, and myTrace holds whichever Firebase trace the last login path
 * started.
 */
package com.jalrolix.myclip_laos.screen.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DeviceUtils;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.util.PhoneUtils;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.view.CTextView;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.HomeEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.AuthenData;
import com.jalrolix.myclip_laos.screen.account.changepassword.ChangePWActivity;
import com.jalrolix.myclip_laos.screen.account.favouritetopic.FavouriteTopicActivity;
import com.jalrolix.myclip_laos.screen.account.mapping.MappingActivity;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the Google client's connection-failure listener, because enableAutoManage is
 * given this activity as that listener.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, GoogleApiClient.OnConnectionFailedListener {

    /**
     * The request codes differ from one another so onActivityResult can tell the Google sign-in
     * result apart from the three follow-up screens started after a login.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    private static final int REQUIRED_CHANGE_PASSWORD = 1111;
    private static final int REQUIRED_MAPPING_ACCOUNT = 3333;
    private static final int REQUIRED_SELECT_TOPIC = 2222;

    /**
     * Created in onPrepareLayout; Facebook's login result reaches the registered callback only
     * when onActivityResult forwards it here.
     */
    private CallbackManager mCallbackManager;
    /**
     * Auto-managed by this activity, so it connects and disconnects with the activity's lifecycle;
     * used to build the Google sign-in intent and to sign out afterwards.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Holds the last successful authorize response so onActivityResult can save it again and pick
     * the next follow-up screen; it stays null until a login succeeds, and each follow-up branch
     * does nothing while it is null.
     */
    private AuthenData mAuthenData;
    EditText mPhoneEt;
    EditText mPasswordEt;
    EditText mCaptchaEt;
    ImageView mCaptchaIv;
    View mCaptchaLayout;
    CTextView mLogin3GBt;
    ImageView mClearPhoneIv, mClearPassIv, mClearCaptchaIv;
    /**
     * Generated once per activity instance and sent as a Bearer value with both the captcha fetch
     * and the manual login, so the two requests carry the same identifier for as long as this
     * screen lives.
     */
    private UUID mUUID = UUID.randomUUID();
    /**
     * Replaced each time a login path starts, so only the most recent trace is stopped; every stop
     * is guarded against null.
     */
    private Trace myTrace;

    /**
     * Static flag, true from onPrepareLayout until onDestroy, that other code can read through
     * isIsActive to learn whether a login screen instance is alive.
     */
    private static boolean isActive = false;

    public static boolean isIsActive() {
        return isActive;
    }

    public static void setIsActive(boolean isActive) {
        LoginActivity.isActive = isActive;
    }

    /**
     * Creates the presenter bound to this view.
     */
    @Override
    public LoginPresenter onCreatePresenter() {
        return new LoginPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_v3;
    }

    /**
     * Registers the Facebook callback and builds the Google client while the layout is prepared;
     * both must exist before loginFacebookClicked or loginGoogleClicked runs.
     */
    @Override
    public void onPrepareLayout() {
        super.onPrepareLayout();
        mCallbackManager = CallbackManager.Factory.create();
        // A successful Facebook login hands its access token to the backend exchange with the
        // single retry enabled.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleSignInFacebookResult(loginResult.getAccessToken().getToken(), true);
            }

            @Override
            public void onCancel() {
                Log.e("@@@", "onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                // Logs the Facebook LoginManager out after an error, so the next tap begins a new
                // Facebook login.
                LoginManager.getInstance().logOut();
            }
        });
        // Asks Google for an ID token issued for the server client id, which is later sent to the
        // backend as the Google credential, plus the email scope.
        GoogleSignInOptions options =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.google_server_client_id))
                        .requestEmail()
                        .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();
        setIsActive(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden whenever the screen returns to the foreground, even if a
        // field had focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    public void rootLayoutClicked() {
        hideKeyboard();
    }

    /**
     * Trims the phone but leaves the password as typed, so its spaces count; validation runs
     * first, and a failed check returns before any trace is created or request sent.
     */
    public void loginClicked() {
        String phone = mPhoneEt.getText().toString().trim();
        String pass = mPasswordEt.getText().toString();
        int captchaVisibility = mCaptchaLayout.getVisibility();
        hideKeyboard();
        // The length checks in isValidLogin apply to this formatted number, not to what the user
        // typed.
        phone = PhoneUtils.formatMobileHead0(phone);
        if (!isValidLogin(phone, pass, captchaVisibility)) {
            return;
        }
        myTrace = FirebasePerformance.getInstance().newTrace("Android_Login_normal");
        myTrace.start();
        doLogin(phone, pass);

    }

    /**
     * Requests only the public_profile permission; the result comes back through onActivityResult
     * to mCallbackManager and then to the callback registered in onPrepareLayout.
     */
    public void loginFacebookClicked() {
        myTrace = FirebasePerformance.getInstance().newTrace("Android_Login_facebook");
        myTrace.start();
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            return;
        }
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    /**
     * Opens Google's account picker; the chosen account arrives in onActivityResult under
     * RC_GOOGLE_SIGN_IN.
     */
    public void loginGoogleClicked() {
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            return;
        }
        myTrace = FirebasePerformance.getInstance().newTrace("Android_Login_google");
        myTrace.start();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
    }

    /**
     * Logs in with no phone or password using the auto_login grant, attempted only when
     * NetworkUtils.is3GOn reports true; the request also carries the platform name and the app
     * version code.
     */
    public void login3GClicked() {
        if (!NetworkUtils.is3GOn(this)) {
            Toast.makeText(this, getString(R.string.have_to_use_3g), Toast.LENGTH_SHORT).show();
            return;
        }
        myTrace = FirebasePerformance.getInstance().newTrace("Android_Login_auto");
        myTrace.start();
        DialogUtils.showProgressDialog(this);
        ServiceBuilder.getService().authorize(null
                , LanguageUltil.getCurrentLanguage(getViewContext())
                , "auto_login"
                , null
                , null
                , null
                , null
                , null
                , "ANDROID",
                String.valueOf(DeviceUtils.getAppVersionCode(getViewContext())))
                .enqueue(new BaseCallback<AuthenData>() {

                    @Override
                    public void onError(String code, String message) {
                        // Errors and forbidden replies both show the server message and close the
                        // progress dialog.
                        show3GLoginError(message);
                        DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onForBidden(String message) {
                        show3GLoginError(message);
                        DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(AuthenData response) {
                        // A null response skips the promotion flags but still goes to
                        // onLoginSuccessful, which reports login_fail.
                        if (response != null) {
                            Logger.e("login_debug", "promotion===" + response.getIsShowPromotion());
                            PrefManager.setIsShowPromotionPopup(getViewContext(), response.getIsShowPromotion(), response.getFirstTimeLogin(), response.getMsisdn());
                        }
                        DialogUtils.dismissProgressDialog();
                        onLoginSuccessful(response);
                        //refresh listVideo Home
                        EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));
                        // Posted after onLoginSuccessful so listeners reload the home menu and the
                        // follow list for the signed-in user.
                        EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.RELOAD_DATA_FOLLOW));

                        if (myTrace != null) {
                            myTrace.stop();
                        }
                    }
                });

    }

    /**
     * Fetches a new captcha image under the same mUUID.
     */
    void retryGetCaptcha() {
        getAndShowCaptcha();
    }

    /**
     * Each clear helper empties one field; onPhoneTextChanged and its siblings hide the matching
     * clear icon when a field is empty.
     */
    void clearPhoneNumber() {
        mPhoneEt.setText("");
    }

    void clearPass() {
        mPasswordEt.setText("");
    }

    void clearCaptcha() {
        mCaptchaEt.setText("");
    }


    /**
     * Hides the keyboard for any touch outside all three input fields, comparing raw screen
     * coordinates with each field's on-screen rectangle; the event is always passed on, so taps
     * still reach their views. Example: a tap on the login button is outside every field, so the
     * keyboard closes and the button still gets the click.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Rect rect = new Rect();
        Rect rect2 = new Rect();
        Rect rect3 = new Rect();
        mPhoneEt.getGlobalVisibleRect(rect);
        mPasswordEt.getGlobalVisibleRect(rect2);
        mCaptchaEt.getGlobalVisibleRect(rect3);
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())
                && !rect2.contains((int) ev.getRawX(), (int) ev.getRawY())
                && !rect3.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sends the manual login; the captcha is read only while its layout is visible and is null
     * otherwise, and the network check runs before the progress dialog is shown, so going offline
     * opens no dialog.
     */
    private void doLogin(String phone, String pass) {
        String captcha = null;
        if (mCaptchaLayout.getVisibility() == View.VISIBLE) {
            captcha = mCaptchaEt.getText().toString();
        }
        if (!NetworkUtils.checkNetwork(this)) {
            return;
        }
        DialogUtils.showProgressDialog(this);
        // The bearer is the same mUUID value used by getAndShowCaptcha, so the answered captcha
        // and this login carry one identifier.
        ServiceBuilder.getService().authorize(
                "Bearer " + mUUID.toString()
                , LanguageUltil.getCurrentLanguage(getViewContext())
                , "login"
                , null
                , phone
                , pass
                , null
                , captcha).enqueue(new BaseCallback<AuthenData>() {

            @Override
            public void onError(String code, String message) {
                DialogUtils.dismissProgressDialog();
                showManualLoginError(message);
                // Once a captcha has been shown, every error fetches a fresh image so the next try
                // is made against a new one rather than the one just submitted.
                if (mCaptchaLayout.getVisibility() == View.VISIBLE) {
                    // neu dang la ma captcha thi get lai captcha
                    LoginActivity.this.getAndShowCaptcha();
                }
            }

            @Override
            public void onResponse(AuthenData response) {
                //save state show dialog khuyen mai
                if (response != null) {
                    Logger.e("login_debug", "promotion===" + response.getIsShowPromotion());
                    PrefManager.setIsShowPromotionPopup(getViewContext(), response.getIsShowPromotion(), response.getFirstTimeLogin(), response.getMsisdn());
                }
                DialogUtils.dismissProgressDialog();
                onLoginSuccessful(response);
                //refresh listVideo Home
                EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));
                EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.RELOAD_DATA_FOLLOW));
                if (myTrace != null) {
                    myTrace.stop();
                }
            }

            // BaseCallback routes some replies here with a response code; this shows that code,
            // reveals the captcha block and loads an image, after which loginClicked requires a
            // captcha answer because the layout is now visible.
            @Override
            protected void getAndShowCaptcha(String responseCode) {
                DialogUtils.dismissProgressDialog();
                showManualLoginError(responseCode);
                mCaptchaLayout.setVisibility(View.VISIBLE);
                LoginActivity.this.getAndShowCaptcha();
            }

            @Override
            public void onForBidden(String message) {
                DialogUtils.dismissProgressDialog();
                showManualLoginError(message);
            }
        });
    }

    /**
     * Sends the user down one of four paths by the first matching flag: password change, account
     * mapping, topic choice, or a direct finish with RESULT_OK. Every path saves the user info
     * first; a null response shows login_fail and stores nothing. Example: isNeedChangePw false,
     * isNeedShowMapAccount 1 and isShowSuggestTopic 1 opens MappingActivity, and the topic screen
     * follows from onActivityResult.
     */
    private void onLoginSuccessful(AuthenData authen) {
        if (authen == null) {
            showError(getString(R.string.login_fail));
            return;
        }
        mAuthenData = authen;
        // Saves the remind-time flag for any non-null response, before a branch is chosen.
        PrefManager.saveRemindTime(getApplicationContext(), true);
        if (authen.isNeedChangePw()) {
            // Only this branch also stores the access token on its own through saveAccToken,
            // before opening the password screen.
            PrefManager.saveAccToken(this, mAuthenData.getAccessToken());
            PrefManager.saveUserInfo(this
                    , authen.getAccessToken()
                    , authen.getRefressToken()
                    , authen.getFullname()
                    , authen.getMsisdn()
                    , authen.getExpiredTime()
                    , authen.getUserId()
                    , authen.getDescription()
                    , authen.getAvatarImage()
                    , authen.getCoverImage());
            //Login success but phải đổi mật khẩu
            startActivityForResult(new Intent(this, ChangePWActivity.class), REQUIRED_CHANGE_PASSWORD);
        } else if (authen.isNeedShowMapAccount() == 1) {
            //Mapping account
            PrefManager.saveUserInfo(this
                    , authen.getAccessToken()
                    , authen.getRefressToken()
                    , authen.getFullname()
                    , authen.getMsisdn()
                    , authen.getExpiredTime()
                    , authen.getUserId()
                    , authen.getDescription()
                    , authen.getAvatarImage()
                    , authen.getCoverImage());
            startActivityForResult(new Intent(this, MappingActivity.class), REQUIRED_MAPPING_ACCOUNT);
        } else if (authen.isShowSuggestTopic() == 1) {
            //chon chu de
            PrefManager.saveUserInfo(this
                    , authen.getAccessToken()
                    , authen.getRefressToken()
                    , authen.getFullname()
                    , authen.getMsisdn()
                    , authen.getExpiredTime()
                    , authen.getUserId()
                    , authen.getDescription()
                    , authen.getAvatarImage()
                    , authen.getCoverImage());

            startActivityForResult(new Intent(this, FavouriteTopicActivity.class), REQUIRED_SELECT_TOPIC);
        } else {
            PrefManager.saveUserInfo(this
                    , authen.getAccessToken()
                    , authen.getRefressToken()
                    , authen.getFullname()
                    , authen.getMsisdn()
                    , authen.getExpiredTime()
                    , authen.getUserId()
                    , authen.getDescription()
                    , authen.getAvatarImage()
                    , authen.getCoverImage());
            DialogUtils.dismissProgressDialog();
            // RESULT_OK tells the caller that login completed without any follow-up screen.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Downloads the captcha as raw bytes and decodes them into the image view; a missing body or a
     * network failure shows msg_get_captcha_error and leaves the old image, while a stream
     * BitmapFactory cannot decode yields null, which clears the image.
     */
    private void getAndShowCaptcha() {
        ServiceBuilder.getService().getCaptcha(
                "Bearer " + mUUID
                , LanguageUltil.getCurrentLanguage(getViewContext()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            showManualLoginError(R.string.msg_get_captcha_error);
                            return;
                        }
                        Bitmap bmp = BitmapFactory.decodeStream(response.body().byteStream());
                        mCaptchaIv.setImageBitmap(bmp);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showManualLoginError(R.string.msg_get_captcha_error);
                    }
                });
    }

    /**
     * Checks in order and stops at the first failure, showing its message, focusing that field and
     * opening the keyboard: phone present, phone length 10 to 13 characters, password present,
     * then captcha present when its layout is visible. Example: an 11-character phone with an
     * empty password fails the third check and focuses the password field; a 9-character phone
     * fails the second.
     */
    private boolean isValidLogin(String phone, String pass, int captchaVisibility) {
        if (StringUtils.isEmpty(phone)) {
            showManualLoginError(R.string.message_error_phoneRequired);
            mPhoneEt.requestFocus();
            showKeyboard(mPhoneEt);
            return false;
        }
        if (phone.length() < 10 || phone.length() > 13) {
            showManualLoginError(R.string.message_error_invalidPhone);
            mPhoneEt.requestFocus();
            showKeyboard(mPhoneEt);
            return false;
        }
        if (StringUtils.isEmpty(pass)) {
            showManualLoginError(R.string.message_error_passwordRequired);
            mPasswordEt.requestFocus();
            showKeyboard(mPasswordEt);
            return false;
        }
        if (captchaVisibility == View.VISIBLE && StringUtils.isEmpty(mCaptchaEt.getText().toString())) {
            showManualLoginError(R.string.error_capcha_empty);
            mCaptchaEt.requestFocus();
            showKeyboard(mCaptchaEt);
            return false;
        }
        return true;
    }

    /**
     * Both overloads, like show3GLoginError and showError, show a short toast; the int form
     * resolves a string resource first.
     */
    private void showManualLoginError(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    private void showManualLoginError(int errorId) {
        Toast.makeText(this, getResources().getString(errorId), Toast.LENGTH_SHORT).show();
    }

    private void show3GLoginError(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    private void show3GLoginError(int errorId) {
        Toast.makeText(this, getResources().getString(errorId), Toast.LENGTH_SHORT).show();
    }

    private void showError(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the screen the same way the back key does.
     */
    public void doClose() {
        onBackPressed();
    }

    /**
     * Opens an SMS compose screen addressed to 1515 with the body P prefilled, and adds
     * exit_on_sent as an extra.
     */
    public void doForgotPassword() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto: 1515"));
        intent.putExtra("sms_body", "P");
        intent.putExtra("exit_on_sent", true);
        startActivity(intent);
    }

    public void doCreateAccount() {
        String title = getResources().getString(R.string.text_register);
        String content = getResources().getString(R.string.text_create_account_remind);

        showConfirmPw(title, content);
    }

    /**
     * Builds a two-button popup: OK starts the same SMS compose intent as doForgotPassword, and
     * Cancel's action runs nothing.
     */
    public void showConfirmPw(String title, String content) {
        MyPopup popup = new MyPopup();
        List<PopupActionItem> buttons = new ArrayList<>();
        buttons.add(new PopupActionItem(popup, R.string.ok) {
            @Override
            public void execute() {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto: 1515"));
                intent.putExtra("sms_body", "P");
                intent.putExtra("exit_on_sent", true);
                startActivity(intent);
            }
        });

        buttons.add(new PopupActionItem(popup, R.string.cancel, R.color.actionbar_background) {
            @Override
            public void execute() {

            }

        });
        popup.init(getViewContext(), title, content, buttons);
        popup.show(getSupportFragmentManager());
    }

    /**
     * Shows the clear icon only while the phone field has text; the password and captcha handlers
     * below follow the same rule.
     */
    public void onPhoneTextChanged() {
        if (StringUtils.isEmpty(mPhoneEt.getText().toString())) {
            mClearPhoneIv.setVisibility(View.GONE);
        } else
            mClearPhoneIv.setVisibility(View.VISIBLE);
    }

    public void onPassTextChanged() {
        if (StringUtils.isEmpty(mPasswordEt.getText().toString())) {
            mClearPassIv.setVisibility(View.GONE);
        } else
            mClearPassIv.setVisibility(View.VISIBLE);
    }

    public void onCaptchaTextChanged() {
        if (StringUtils.isEmpty(mCaptchaEt.getText().toString())) {
            mClearCaptchaIv.setVisibility(View.GONE);
        } else
            mClearCaptchaIv.setVisibility(View.VISIBLE);
    }

    /**
     * Routes results by request code alone: the Google result is handled and returns early, the
     * three follow-up codes continue the chain started in onLoginSuccessful, and any other code,
     * such as Facebook's, falls through to mCallbackManager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Apply result for GOOGLE
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            // The Google result carries the ID token requested in onPrepareLayout; on failure the
            // status message is shown, or login_fail when that message is empty.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            if (result.isSuccess()) {
                handleSignInGoogleResult(result.getSignInAccount().getIdToken(), true);
            } else {
                String msg = result.getStatus().getStatusMessage();
                if (TextUtils.isEmpty(msg)) {
                    showError(getString(R.string.login_fail));
                } else {
                    showError(msg);
                }
            }
            // Signs the Google client out after every result, success or not, once the ID token
            // has been taken; the backend exchange goes on without the Google session.
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            }
            if (myTrace != null) {
                myTrace.stop();
            }
            return;
        }
        //Apply results of the screens opened after login
        if (requestCode == REQUIRED_CHANGE_PASSWORD) {
            // After a password change the user info is saved again from mAuthenData, then the
            // topic screen opens if the login asked for it; otherwise the activity finishes with
            // RESULT_OK.
            if (mAuthenData != null) {
                PrefManager.saveUserInfo(this
                        , mAuthenData.getAccessToken()
                        , mAuthenData.getRefressToken()
                        , mAuthenData.getFullname()
                        , mAuthenData.getMsisdn()
                        , mAuthenData.getExpiredTime()
                        , mAuthenData.getUserId()
                        , mAuthenData.getDescription()
                        , mAuthenData.getAvatarImage()
                        , mAuthenData.getCoverImage());
                if (mAuthenData.isShowSuggestTopic() == 1) {
                    startActivityForResult(new Intent(this, FavouriteTopicActivity.class), REQUIRED_SELECT_TOPIC);
                } else {
                    setResult(Activity.RESULT_OK);
                    DialogUtils.dismissProgressDialog();
                    finish();
                }
            }
        } else if (requestCode == REQUIRED_MAPPING_ACCOUNT) {
            // Mapping does not save the user info again, since onLoginSuccessful saved it before
            // opening MappingActivity.
            if (mAuthenData != null) {
                if (mAuthenData.isShowSuggestTopic() == 1) {
                    startActivityForResult(new Intent(this, FavouriteTopicActivity.class), REQUIRED_SELECT_TOPIC);
                } else {
                    setResult(Activity.RESULT_OK);
                    DialogUtils.dismissProgressDialog();
                    finish();
                }
            }
        } else if (requestCode == REQUIRED_SELECT_TOPIC) {
            // The topic screen is the last step, so its return always finishes the activity while
            // a login result is held.
            if (mAuthenData != null) {
                setResult(Activity.RESULT_OK);
                DialogUtils.dismissProgressDialog();
                finish();
            }
        }
        // Facebook's login result is passed on here; this is the method's last step, so the return
        // value changes nothing.
        if (mCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
    }

    /**
     * Exchanges a Facebook access token for app credentials with the login-social grant.
     * isShowRetry marks the first attempt: it shows the progress dialog, and an error then repeats
     * the call once with false, reusing the open dialog; only that second error shows the message
     * and dismisses it. Example: two failures in a row give one dialog, two requests and one
     * toast.
     */
    private void handleSignInFacebookResult(final String accessToken, final boolean isShowRetry) {
        if (isShowRetry) {
            DialogUtils.showProgressDialog(this);
        }
        ServiceBuilder.getService()
                .authorize(null
                        , LanguageUltil.getCurrentLanguage(getViewContext())
                        , "login-social"
                        , "facebook"
                        , accessToken)
                .enqueue(new BaseCallback<AuthenData>() {

                    @Override
                    public void onError(String code, String message) {
                        if (isShowRetry) {
                            handleSignInFacebookResult(accessToken, false);
                            return;
                        }
                        show3GLoginError(message);
                        DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onForBidden(String message) {
                        // Forbidden replies are not retried; the base handling runs first, then
                        // the dialog closes and the message shows.
                        super.onForBidden(message);
                        DialogUtils.dismissProgressDialog();
                        showError(message);
                    }

                    @Override
                    public void onResponse(AuthenData response) {
                        // The trace is stopped as soon as the backend answers, before the response
                        // is processed.
                        if (myTrace != null) {
                            myTrace.stop();
                        }
                        if (response != null) {
                            PrefManager.setIsShowPromotionPopup(getViewContext(), response.getIsShowPromotion(), response.getFirstTimeLogin(), response.getMsisdn());
                        }
                        DialogUtils.dismissProgressDialog();
                        onLoginSuccessful(response);
                        EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.RELOAD_DATA_FOLLOW));
                        // reload menu sau khi đã login thành cong
                        EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));
                    }
                });
    }

    /**
     * Follows the same exchange and single-retry rule as the Facebook path, with google as the
     * provider and the Google ID token as the credential.
     */
    private void handleSignInGoogleResult(final String accessToken, final boolean isShowRetry) {
        if (isShowRetry) {
            DialogUtils.showProgressDialog(this);
        }
        ServiceBuilder.getService()
                .authorize(null
                        , LanguageUltil.getCurrentLanguage(getViewContext())
                        , "login-social"
                        , "google"
                        , accessToken)
                .enqueue(new BaseCallback<AuthenData>() {

                    @Override
                    public void onError(String code, String message) {
                        if (isShowRetry) {
                            handleSignInGoogleResult(accessToken, false);
                            return;
                        }
                        show3GLoginError(message);
                        DialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(AuthenData response) {
                        if (myTrace != null) {
                            myTrace.stop();
                        }
                        if (response != null) {
                            PrefManager.setIsShowPromotionPopup(getViewContext(), response.getIsShowPromotion(), response.getFirstTimeLogin(), response.getMsisdn());
                        }
                        DialogUtils.dismissProgressDialog();
                        onLoginSuccessful(response);
                        EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.RELOAD_DATA_FOLLOW));
                        // reload menu sau khi đã login thành cong
                        EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));
                    }

                    @Override
                    public void onForBidden(String message) {
                        super.onForBidden(message);
                        DialogUtils.dismissProgressDialog();
                        showError(message);
                    }
                });
    }


    /**
     * Required by the listener interface that enableAutoManage uses; connection failures are
     * ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Clears the static flag so isIsActive reports false once this instance is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setIsActive(false);
    }
}
