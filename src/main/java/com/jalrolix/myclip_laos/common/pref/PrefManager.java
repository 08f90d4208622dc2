/*
 * Keeps login session, user profile, playback toggles and UI flags in one private
 * SharedPreferences file named "Pref", through static methods that build no object state. When a
 * key is absent, each getter returns a fixed default. Session data flows in through saveUserInfo,
 * saveAccToken and updateAccessTokenAndMsisdn, is read through getHeader, isLoggedIn and
 * isLoggedInSocial, and is cleared by logOut, which removes session keys but keeps others such as
 * USER_ID and language. clearData wipes the whole file. Most writes use apply, which persists
 * asynchronously, while clearData and saveSettingQuality use commit. The AppSettings object is
 * stored as Gson JSON, and getSettingQuality reports a quality only once settings exist.
 */
package com.jalrolix.myclip_laos.common.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.event.LoginEvent;
import com.jalrolix.myclip_laos.network.dto.AppSettings;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class PrefManager {

    /**
     * This is the name of the only preferences file used here. Every key below shares its
     * namespace, including the arbitrary keys passed to saveTimeEvent and saveisShowEvent.
     */
    private static final String MY_PREFERENCES = "Pref";
    private static final String ACCEPT_LOSS_DATA = "accept_loss_data";
    private static final String IS_NEW_SESSION = "is_new_session";

    /**
     * Holds the AppSettings parsed by the latest getSettings call. It is reassigned on every
     * successful parse.
     */
    private static AppSettings mAppSettings;
    private static final String SETTINGS = "settings";
    private static final String SETTING_QUALITY = "setting_quality";
    private static final String AUTO_PLAY = "autoplay";
    private static final String NOTIFICATION = "notification";
    private static final String WELCOME_SHOW = "welcomeShow";
    private static final String EXIT_POPUP_SHOW = "EXIT_POPUP_SHOW";
    private static final String IS_SHOW_PROMOTION_POPUP = "is_show_promotion_popup";
    private static final String ID_UPLOAD_FIRST = "id_upload_first";
    private static final String IS_CONFIRM_SMS = "is_confirm_sms";
    private static final String FIRST_TIME_LOGIN_NO_MSISDN = "first_time_login_no_msisdn";
    private static final String UUID = "uuid";
    private static final String MONTH_REPORT = "month_report";
    private static final String STEPS = "steps";
    private static final String START_EVENT_DATE = "start_event_date";
    private static final String MONTH_REPORT_KEY = "month_report_key";
    private static final String MONTH_REPORT_VALUE = "month_report_value";
    private static final String CURRENT_LANGUAGE_SETTING = "current_language_setting";
    /**
     * ISO 639-1 code for Lao. getSettingLanguage returns it when no language has been saved.
     */
    private static final String DEFAUL_LANGUAGE = "lo";
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String REFRESS_TOKEN = "refressToken";
    private static final String EXPIRED_TIME = "expiredTime";

    private static final String REFRESHED_DATE = "refreshed_date";


    private static final String MSISDN = "msisdn";
    private static final String USER_ID = "userId";
    private static final String FULL_NAME = "fullname";
    private static final String DESCRIPTION = "description";
    private static final String AVATAR_IMAGE = "avatarImage";
    private static final String COVER_IMAGE = "coverImage";


    /**
     * MODE_PRIVATE limits the file to this app. The platform caches the instance, so repeated
     * calls here are cheap.
     */
    public static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Returns early on a null context, so nothing is written. expiredTimeline is a Long in seconds
     * and is unboxed, so passing null throws a NullPointerException before apply runs.
     */
    public static void saveUserInfo(Context context, String accessToken, String refreshToken, String fullname, String msisdn, Long expiredTimeline, int userId, String description, String avatarImage, String coverImage) {
        if (context == null) return;
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putString(ACCESS_TOKEN, accessToken);
        editor.putString(REFRESS_TOKEN, refreshToken);
        editor.putString(FULL_NAME, fullname);
        editor.putString(MSISDN, msisdn);
        // Stores an absolute expiry in epoch milliseconds. For example, 3600 seconds gives now +
        // 3,600,000 ms, which getExpiredTime later returns.
        editor.putLong(EXPIRED_TIME, System.currentTimeMillis() + expiredTimeline * 1000L);
        // Records when the tokens were saved. logOut removes this key along with the tokens.
        editor.putLong(REFRESHED_DATE, new Date().getTime());

        editor.putInt(USER_ID, userId);
        editor.putString(DESCRIPTION, description);
        editor.putString(AVATAR_IMAGE, avatarImage);
        editor.putString(COVER_IMAGE, coverImage);

        editor.apply();
    }

    /**
     * Writing null for MSISDN removes that key. getMsisdn then returns null, so isLoggedInSocial
     * becomes true once both tokens exist.
     */
    public static void saveAccToken(Context context, String accessToken) {
        if (context == null) return;
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putString(ACCESS_TOKEN, accessToken);
        editor.putString(MSISDN, null);
        editor.apply();
    }

    private static final String IS_SHUFFLE = "is_shuffle";

    public static void saveShufflePlayList(Context context, boolean isShufflePlayList) {
        if (context == null) return;
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putBoolean(IS_SHUFFLE, isShufflePlayList);
        editor.apply();
    }

    /**
     * Defaults to false. Unlike the setter, the getter has no null-context check.
     */
    public static boolean getShufflePlayList(Context context) {
        SharedPreferences prefs = getPreference(context);
        return prefs.getBoolean(IS_SHUFFLE, false);
    }

    private static final String IS_REPEAT = "is_repeat";

    /**
     * The parameter name reads as shuffle, but the value is stored under IS_REPEAT.
     */
    public static void saveRepeatPlayList(Context context, boolean isShufflePlayList) {
        if (context == null) return;
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putBoolean(IS_REPEAT, isShufflePlayList);
        editor.apply();
    }

    public static boolean getRepeatPlayList(Context context) {
        SharedPreferences prefs = getPreference(context);
        return prefs.getBoolean(IS_REPEAT, false);
    }

    /**
     * Resets the data-loss consent to 0 and marks a new session. These are the same values their
     * getters return when the keys are missing.
     */
    public static void clearSession(Context context) {
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putInt(ACCEPT_LOSS_DATA, 0);
        editor.putBoolean(IS_NEW_SESSION, true);
        editor.apply();
    }

    /**
     * Logs the stored value and then reads it again for the return value. Both reads default to 0.
     */
    public static int getAcceptLossData(Context context) {
        Logger.e("devtag", "getaccept ====" + getPreference(context).getInt(ACCEPT_LOSS_DATA, 0));
        return getPreference(context).getInt(ACCEPT_LOSS_DATA, 0);
    }

    public static void saveAcceptLossData(Context context, int data) {
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putInt(ACCEPT_LOSS_DATA, data);
        editor.apply();
    }

    /**
     * Defaults to true, so a fresh install or a state after logOut counts as a new session.
     */
    public static boolean getSessionState(Context context) {
        return getPreference(context).getBoolean(IS_NEW_SESSION, true);
    }

    public static void saveSessionState(Context context, boolean isNewsession) {
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putBoolean(IS_NEW_SESSION, isNewsession);
        editor.apply();
    }

    public static void saveAutoPlay(Context context, boolean isAutoPlay) {
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putBoolean(AUTO_PLAY, isAutoPlay);
        editor.apply();
    }

    /**
     * Auto-play and notifications both default to true until the user saves false.
     */
    public static boolean getAutoPlay(Context context) {
        return getPreference(context).getBoolean(AUTO_PLAY, true);
    }

    public static void saveNotification(Context context, boolean isNotification) {
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putBoolean(NOTIFICATION, isNotification);
        editor.apply();
    }

    public static boolean getNotification(Context context) {
        return getPreference(context).getBoolean(NOTIFICATION, true);
    }

    public static String getAccessToken(Context context) {
        return getPreference(context).getString(ACCESS_TOKEN, null);
    }

    public static void updateAccessTokenAndMsisdn(Context context, String accessToken, String msisdn) {
        if (context == null) return;
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putString(ACCESS_TOKEN, accessToken);
        editor.putString(MSISDN, msisdn);
        editor.apply();
    }

    /**
     * Builds the Authorization header value "Bearer <token>". It returns null instead of "Bearer
     * null" when no token is stored.
     */
    public static String getHeader(Context context) {
        String accessToken = getAccessToken(context);
        if (accessToken == null) return null;
        return "Bearer " + accessToken;
    }

    public static String getRefreshToken(Context context) {
        return getPreference(context).getString(REFRESS_TOKEN, null);
    }


    public static String getFullName(Context context) {
        return getPreference(context).getString(FULL_NAME, null);
    }

    public static void setFullName(Context context, String fullname) {
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putString(FULL_NAME, fullname);
        editor.apply();
    }

    public static String getMsisdn(Context context) {
        return getPreference(context).getString(MSISDN, null);
    }

    public static String getDescription(Context context) {
        return getPreference(context).getString(DESCRIPTION, null);
    }

    public static void updateDescription(Context context, String description) {
        if (context == null) return;
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putString(DESCRIPTION, description);
        editor.apply();
    }

    /**
     * Defaults to an empty string rather than null, as getCoverImage does.
     */
    public static String getAvatarImage(Context context) {
        return getPreference(context).getString(AVATAR_IMAGE, "");
    }

    public static void updateAvatarImage(Context context, String avatarImage) {
        if (context == null) return;
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putString(AVATAR_IMAGE, avatarImage);
        editor.apply();
    }

    public static String getCoverImage(Context context) {
        return getPreference(context).getString(COVER_IMAGE, "");
    }

    public static void updateCoverImage(Context context, String coverImage) {
        if (context == null) return;
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.putString(COVER_IMAGE, coverImage);
        editor.apply();
    }

    /**
     * Requires both tokens. An access token saved by saveAccToken alone, without a refresh token,
     * does not count as logged in.
     */
    public static boolean isLoggedIn(Context context) {
        return !(getRefreshToken(context) == null || getAccessToken(context) == null);
    }

    /**
     * A logged-in user with no phone number, whether the key is missing or empty, counts as a
     * social login.
     */
    public static boolean isLoggedInSocial(Context context) {
        return isLoggedIn(context) && (getMsisdn(context) == null || "".equals(getMsisdn(context)));
    }

    /**
     * Returns 0 when no expiry is stored, which is already in the past compared with
     * System.currentTimeMillis().
     */
    public static long getExpiredTime(Context context) {
        return getPreference(context).getLong(EXPIRED_TIME, 0);
    }

    public static int getUserId(Context context) {
        return getPreference(context).getInt(USER_ID, 0);
    }


    /**
     * commit writes synchronously and removes every key, including settings, language, uuid and
     * the playback toggles.
     */
    public static void clearData(Context context) {
        getPreference(context).edit().clear().commit();
    }

    public static void logOut(Context context) {
        // The event is posted before any key is removed.
        EventBus.getDefault().post(new LoginEvent());
        // Uses commit, so the quality reset is on disk before the session keys are removed
        // asynchronously below.
        saveSettingQuality(context, -1);
        SharedPreferences prefs = getPreference(context);
        Editor editor = prefs.edit();
        editor.remove(ACCESS_TOKEN);
        editor.remove(REFRESS_TOKEN);
        editor.remove(EXPIRED_TIME);
        editor.remove(REFRESHED_DATE);
        editor.remove(MSISDN);
        editor.remove(FULL_NAME);
        editor.remove(ACCEPT_LOSS_DATA);
        editor.remove(IS_NEW_SESSION);
        editor.remove(AVATAR_IMAGE);
        editor.remove(COVER_IMAGE);
        // After removal, getNotification, getSessionState and getAcceptLossData fall back to true,
        // true and 0. USER_ID, DESCRIPTION, settings and language are not removed.
        editor.remove(NOTIFICATION);
        editor.apply();
    }


    /**
     * Serialises the whole AppSettings object to JSON under one key, replacing any previous copy.
     */
    public static void saveSettings(Context context, AppSettings settings) {
        Gson gson = new Gson();
        String json = gson.toJson(settings);
        getPreference(context).edit().putString(SETTINGS, json).apply();
    }

    /**
     * Parses the JSON on every call. A missing key returns null without touching mAppSettings.
     */
    public static AppSettings getSettings(Context context) {
        String json = getPreference(context).getString(SETTINGS, null);
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        mAppSettings = gson.fromJson(json, AppSettings.class);
        return mAppSettings;
    }

    /**
     * Returns -1 when the context is null or no settings were saved, even if a quality value
     * exists. It also defaults to -1 when no quality was saved.
     */
    public static int getSettingQuality(Context context) {
        if (context == null) return -1;
        if (getSettings(context) == null) return -1;
        return getPreference(context).getInt(SETTING_QUALITY, -1);
    }

    public static void saveSettingQuality(Context context, int quality) {
        getPreference(context).edit().putInt(SETTING_QUALITY, quality).commit();
    }


    public static boolean isWelcomeShowed(Context context) {
        return getPreference(context).getBoolean(WELCOME_SHOW, false);
    }

    public static void saveWelcomeShowed(Context context) {
        getPreference(context).edit().putBoolean(WELCOME_SHOW, true).apply();
    }

    public static void saveRemindTime(Context context, boolean isRemind) {
        getPreference(context).edit().putBoolean(EXIT_POPUP_SHOW, isRemind).apply();
    }

    /**
     * Flags are set here when promotionFlag is "1", compared case-insensitively; "0" turns the
     * popup flag off.
     */
    public static void setIsShowPromotionPopup(Context context, String promotionFlag, String confirmSmsFlag, String msisdn) {
        if ("1".equalsIgnoreCase(promotionFlag)) {
            getPreference(context).edit().putBoolean(IS_SHOW_PROMOTION_POPUP, true).apply();
            // Both conditions must hold: confirmSmsFlag must be "1" and msisdn must be non-empty.
            if ("1".equalsIgnoreCase(confirmSmsFlag) && !StringUtils.isEmpty(msisdn)) {
                getPreference(context).edit().putBoolean(FIRST_TIME_LOGIN_NO_MSISDN, true).apply();
            }
        } else if ("0".equals(promotionFlag)) {
            getPreference(context).edit().putBoolean(IS_SHOW_PROMOTION_POPUP, false).apply();
        }
    }

    public static boolean getIsShowPromotionRegister(Context context) {
        return getPreference(context).getBoolean(IS_SHOW_PROMOTION_POPUP, false);
    }

    public static void setFirstTimeLoginNoMsisdn(Context context) {
        getPreference(context).edit().putBoolean(FIRST_TIME_LOGIN_NO_MSISDN, true).apply();
    }

    public static boolean getFirstTimeLoginNoMsisdn(Context context) {
        return getPreference(context).getBoolean(FIRST_TIME_LOGIN_NO_MSISDN, false);
    }

    /**
     * Defaults to true. saveRemindTime writes this same EXIT_POPUP_SHOW key.
     */
    public static boolean getRemindExitPop(Context context) {
        return getPreference(context).getBoolean(EXIT_POPUP_SHOW, true);
    }

    public static void saveIDUpload(Context context, int idUpload) {
        getPreference(context).edit().putInt(ID_UPLOAD_FIRST, idUpload).apply();
    }

    public static int getCurrentIDUpload(Context context) {
        // Returns -1 when no upload id has been saved.
        return getPreference(context).getInt(ID_UPLOAD_FIRST, -1);
    }

    public static void removeSettingQuality(Context context) {
        getPreference(context).edit().remove(SETTING_QUALITY).apply();
    }

    /**
     * Stored as a string. Only "1" yields true, and a missing key reads as "0", which gives false.
     */
    public static boolean getIsConfirmSms(Context context) {
        return "1".equalsIgnoreCase(getPreference(context).getString(IS_CONFIRM_SMS, "0"));
    }

    public static void setIsConfirmSms(Context context, String isConfirmSms) {
        getPreference(context).edit().putString(IS_CONFIRM_SMS, isConfirmSms).apply();
    }

    public static void setUuid(Context context, String uuid) {
        getPreference(context).edit().putString(UUID, uuid).apply();
    }

    public static String getUuid(Context context) {
        return getPreference(context).getString(UUID, null);
    }

    public static void saveStepRegistContract(Context context, int step) {
        if (context == null) return;
        getPreference(context).edit().putInt(STEPS, step).apply();
    }

    public static int getStepsContract(Context context) {
        return getPreference(context).getInt(STEPS, 0);
    }

    /**
     * The caller supplies the key, so it must not collide with a constant key above, or that value
     * would be overwritten.
     */
    public static void saveTimeEvent(Context context, String time, String key) {
        if (context == null) return;
        getPreference(context).edit().putString(key, time).apply();
    }

    public static String getTimeEvent(Context context, String key) {
        return getPreference(context).getString(key, null);
    }

    public static void saveisShowEvent(Context context, boolean isshow, String key) {
        if (context == null) return;
        getPreference(context).edit().putBoolean(key, isshow).apply();
    }

    /**
     * Defaults to false for any key that has not been saved.
     */
    public static boolean getisShowEvent(Context context, String key) {
        return getPreference(context).getBoolean(key, false);
    }

    public static String getSettingLanguage(Context context) {
        return getPreference(context).getString(CURRENT_LANGUAGE_SETTING, DEFAUL_LANGUAGE);
    }

    /**
     * Returns early on a null context, so the stored language stays as it was.
     */
    public static void setLanguage(Context context, String lang_code) {
        if (context == null) return;
        getPreference(context).edit().putString(CURRENT_LANGUAGE_SETTING, lang_code).apply();
    }
}
