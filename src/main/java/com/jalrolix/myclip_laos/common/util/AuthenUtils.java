package com.jalrolix.myclip_laos.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalrolix.myclip_laos.common.Constants;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.AuthenData;
import com.jalrolix.myclip_laos.screen.login.LoginActivity;

/**
 * Session helpers over the tokens PrefManager stores: what the splash screen should do, opening
 * the login screen, and refreshing an expired access token before a job that needs it.
 */
public class AuthenUtils {

    /**
     * AUTO_LOGIN: no stored session, try the carrier auto login. REFRESH_TOKEN: a session whose
     * access token has expired. LOGGED_IN: a session whose access token is still valid.
     */
    public enum LoginStatus {
        AUTO_LOGIN,
        REFRESH_TOKEN,
        LOGGED_IN
    }

    /**
     * A request that needs a valid access token. execute() runs after a successful refresh,
     * onRefreshError() when the refresh fails.
     */
    public interface JobNeedRefresh {
        void execute();

        void onRefreshError();
    }

    public static LoginStatus getLoginStatus(Context context) {
        if (!PrefManager.isLoggedIn(context)) {
            return LoginStatus.AUTO_LOGIN;
        }
        if (isTokenExpired(context)) {
            return LoginStatus.REFRESH_TOKEN;
        }
        return LoginStatus.LOGGED_IN;
    }

    private static boolean isTokenExpired(Context context) {
        return PrefManager.getExpiredTime(context) <= System.currentTimeMillis();
    }

    /**
     * Opens the login screen for a result with request code 111 (Constants.REQUEST_CODE_LOGIN).
     * Nothing happens while a login screen is already open.
     */
    public static void goToLogin(Activity activity) {
        if (activity == null || LoginActivity.isIsActive()) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), Constants.REQUEST_CODE_LOGIN);
    }

    /**
     * True when the job can run now: no stored session (the server answers for itself) or an
     * access token that has not expired. Otherwise the token is refreshed in the background,
     * the job's execute() or onRefreshError() is called with the outcome, and false is returned.
     */
    public static boolean checkAuthenStatus(final Context context, final JobNeedRefresh job) {
        if (!PrefManager.isLoggedIn(context) || !isTokenExpired(context)) {
            return true;
        }
        ServiceBuilder.getService().authorize(null, LanguageUltil.getCurrentLanguage(context),
                Constants.AuthenType.REFRESH_TOKEN, null, null, null, PrefManager.getRefreshToken(context), null)
                .enqueue(new BaseCallback<AuthenData>() {
                    @Override
                    public void onResponse(AuthenData data) {
                        if (data == null || StringUtils.isEmpty(data.getAccessToken())) {
                            if (job != null) job.onRefreshError();
                            return;
                        }
                        PrefManager.setIsShowPromotionPopup(context, data.getIsShowPromotion(), data.getFirstTimeLogin(), data.getMsisdn());
                        PrefManager.saveUserInfo(context, data.getAccessToken(), data.getRefressToken(),
                                data.getFullname(), data.getMsisdn(), data.getExpiredTime(), data.getUserId(),
                                data.getDescription(), data.getAvatarImage(), data.getCoverImage());
                        if (job != null) job.execute();
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        if (job != null) job.onRefreshError();
                    }

                    // A 401/403 answer to the refresh itself also ends the job (the base class
                    // has already posted the AuthenEvent).
                    @Override
                    public void onAuthenError() {
                        if (job != null) job.onRefreshError();
                    }
                });
        return false;
    }
}
