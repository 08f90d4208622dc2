/*
 * Startup screen that waits one second and then routes the user according to the stored login
 * state. With a saved session it calls the authorize service, either to auto-login or to refresh
 * the token. The callback saves the returned user data and then checks whether an app update is
 * offered. Navigation then leads to the welcome screen on first launch, to the favourite-topic
 * picker when the server asks for it, or to the home screen. The delayed check is posted in
 * onResume and removed in onPause, and mAuthorizing stops a resume during a pending request from
 * starting a second one.
 */
package com.jalrolix.myclip_laos.screen.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.DeviceUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseAuthorizeCallback;
import com.jalrolix.myclip_laos.network.dto.AuthenData;
import com.jalrolix.myclip_laos.screen.account.favouritetopic.FavouriteTopicActivity;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.welcome.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before checkLogin runs.
     */
    private static final int SPLASH_STAY_TIME = 1000;
    /**
     * Request code for the topic picker; onActivityResult matches it to continue to the home
     * screen.
     */
    private static final int REQUIRED_SELECT_TOPIC = 1111;

    private Handler mHandler;

    /**
     * True from the moment an AuthorizeCallback is created until its onError or onResponse runs;
     * onResume reads it so no new check is queued while a request is in flight.
     */
    private boolean mAuthorizing;


    /**
     * Times the authorize round trip. It is started only in the two authorize branches of
     * checkLogin and stopped in onResponse.
     */
    private Trace myTrace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("devtag", "xxxlang onCreate Splash");
        // The saved locale is loaded before setContentView, so the splash layout inflates with
        // strings in that language.
        LanguageUltil.loadLocale(SplashActivity.this);

        setContentView(R.layout.activity_splash);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mHandler == null) {
            mHandler = new Handler();
        }

        // Posted on every resume unless an authorize request is still pending, and removed in
        // onPause. Leaving within 1000 ms cancels the check, and coming back waits the full delay again.
        if (!mAuthorizing) {
            mHandler.postDelayed(mRunnableGoToLogin, SPLASH_STAY_TIME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnableGoToLogin);
        }
    }

    /**
     * keyVisiableFavouriteTopic is the server's isShowSuggestTopic value, or 0 when no usable
     * authorize response exists. For example, if the welcome screen was already shown, 1 opens
     * FavouriteTopicActivity for a result and keeps the splash alive until onActivityResult, while
     * 0 opens home and finishes. Before the welcome screen has been shown, the value is passed on
     * as the "id" extra instead.
     */
    private void goNextScreen(int keyVisiableFavouriteTopic) {
        if (PrefManager.isWelcomeShowed(this)) {
            if (keyVisiableFavouriteTopic == 1) {
                // No finish here; onActivityResult closes the splash once the picker returns.
                startActivityForResult(new Intent(this, FavouriteTopicActivity.class), REQUIRED_SELECT_TOPIC);
            } else {
                startActivity(new Intent(this, HomeBoxActivity.class));
                finish();
            }
        } else {
            Log.e("devtag", "xxxlang Welcome");
            LanguageUltil.loadLocale(getApplicationContext());

            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.putExtra("id", keyVisiableFavouriteTopic);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Runs only if the activity stays in the foreground for the full delay, because onPause
     * removes it.
     */
    private Runnable mRunnableGoToLogin = new Runnable() {
        @Override
        public void run() {
            checkLogin();
        }
    };

    private void checkLogin() {
        AuthenUtils.LoginStatus status = AuthenUtils.getLoginStatus(this);
        // The version code is sent as a string with each authorize request.
        String appVersion = String.valueOf(DeviceUtils.getAppVersionCode(this));
        Logger.e("SPL", "LoginStatus" + status.toString());
        Logger.e("SPL", "App Version" + DeviceUtils.getAppVersionCode(this));

        // Each authorize branch starts its own trace and builds the callback before enqueueing, so
        // mAuthorizing is already true when the request starts.
        if (status == AuthenUtils.LoginStatus.AUTO_LOGIN) {
            myTrace = FirebasePerformance.getInstance().newTrace("Android_Splash_autologin");
            myTrace.start();
            AuthorizeCallback callback = new AuthorizeCallback(AuthenUtils.LoginStatus.AUTO_LOGIN);
            ServiceBuilder.getService().authorize(
                    null,
                    LanguageUltil.getCurrentLanguage(getApplicationContext()),
                    "auto_login",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "ANDROID",
                    appVersion).enqueue(callback);
        } else if (status == AuthenUtils.LoginStatus.REFRESH_TOKEN) {
            myTrace = FirebasePerformance.getInstance().newTrace("Android_Splash_refreshtoken");
            myTrace.start();
            // Only this branch sends a stored token; the auto-login request passes null in that
            // position.
            String refresh = PrefManager.getRefreshToken(this);
            AuthorizeCallback callback = new AuthorizeCallback(AuthenUtils.LoginStatus.REFRESH_TOKEN);
            ServiceBuilder.getService().authorize(
                    null,
                    LanguageUltil.getCurrentLanguage(getApplicationContext()),
                    "refresh_token",
                    null,
                    null,
                    null,
                    refresh,
                    null,
                    "ANDROID",
                    appVersion).enqueue(callback);
        } else {
            // Any other status skips the network and continues with no topic suggestion.
            goNextScreen(0);
        }
    }

    private void checkUpdateApp(AuthenData data) {
        // An update flag of 1 shows the popup; any other value continues with the server's
        // topic-suggestion flag.
        if (data.getIsUpdateApp() == 1) {
            showPopupUpdateApp(data);
        } else {
            goNextScreen(data.isShowSuggestTopic());
        }
    }

    private void showPopupUpdateApp(AuthenData data) {
        MyPopup popup = new MyPopup();
        List<PopupActionItem> list = new ArrayList<>();
        // OK closes the splash and opens the app's store page, so the user leaves the startup
        // flow.
        list.add(new PopupActionItem(popup, R.string.text_description_popup_ok) {
            @Override
            public void execute() {
                finish();
                DeviceUtils.openAppInStore(SplashActivity.this);
            }
        });

        // Cancel continues only when the update is optional (force flag 0); any other force value
        // closes the splash instead.
        list.add(new PopupActionItem(popup, R.string.cancel, R.color.main_green) {
            @Override
            public void execute() {
                if (data.getIsForceUpdateAPP() == 0) {
                    goNextScreen(data.isShowSuggestTopic());
                } else {
                    finish();
                }
            }
        });

        // Only the description differs between the two cases; a force flag of 1 shows the
        // required-update text.
        if (data.getIsForceUpdateAPP() == 1) {
            popup.init(this,
                    getString(R.string.text_update_app_title),
                    getString(R.string.text_update_required_app_des),
                    list);
        } else {
            popup.init(this,
                    getString(R.string.text_update_app_title),
                    getString(R.string.text_update_app_des),
                    list);
        }
        popup.show(getSupportFragmentManager());
    }

    /**
     * Handles the authorize result for the login status it was created with; mType is read only on
     * error, to tell a failed refresh from a failed auto-login.
     */
    private class AuthorizeCallback extends BaseAuthorizeCallback<AuthenData> {
        private AuthenUtils.LoginStatus mType;

        public AuthorizeCallback(AuthenUtils.LoginStatus status) {
            this.mType = status;
            mAuthorizing = true;
        }

        @Override
        public void onError(String code, String message) {
            mAuthorizing = false;
            // A failed refresh clears the stored session through PrefManager.logOut, while a
            // failed auto-login keeps it; either way navigation continues with no topic
            // suggestion.
            if (mType == AuthenUtils.LoginStatus.REFRESH_TOKEN) {
                PrefManager.logOut(SplashActivity.this);
            }
            goNextScreen(0);
        }

        @Override
        public void onResponse(AuthenData data) {
            mAuthorizing = false;
            if (data != null) {
                // Promotion flags are stored for every non-null response, even one without an
                // access token.
                PrefManager.setIsShowPromotionPopup(SplashActivity.this, data.getIsShowPromotion(),
                        data.getFirstTimeLogin(), data.getMsisdn());

                SplashActivity context = SplashActivity.this;
                String accessToken = data.getAccessToken();
                // User data and tokens are saved only when the response carries a non-empty access
                // token, so an empty token leaves the stored session as it was.
                if (accessToken != null && !"".equals(accessToken)) {
                    PrefManager.saveUserInfo(context, accessToken, data.getRefressToken(),
                            data.getFullname(), data.getMsisdn(),
                            data.getExpiredTime(), data.getUserId(), data.getDescription(),
                            data.getAvatarImage(), data.getCoverImage());
                }
            }
            if (data != null) {
                checkUpdateApp(data);
            } else {
                goNextScreen(0);
            }
            // Both branches that create this callback start a trace first, so the check only
            // guards a trace that was never set.
            if (myTrace != null) {
                myTrace.stop();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker's result code is ignored: any return from it, including back, leads to home
        // and closes the splash.
        if (requestCode == REQUIRED_SELECT_TOPIC) {
            startActivity(new Intent(this, HomeBoxActivity.class));
            finish();
        }
    }
}
