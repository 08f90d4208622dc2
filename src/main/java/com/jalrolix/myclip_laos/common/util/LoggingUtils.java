/*
 * Builds analytics events and hands them to a CountlySDK instance. Each recording method starts
 * from getCommonParameters, which fills a new map with user details from PrefManager, two forms of
 * the current time and OS info, and sets the remaining shared keys to "". It then adds fields
 * taken from a LogNomalParameters object and passes the map to recordEvent under a fixed event
 * name. Every method that records catches any Exception and hands it to Logger.info, so a failed
 * event never reaches the caller. Six methods only write a debug log line and record nothing.
 * getAndroidId keeps one random identifier in PrefManager across calls.
 */
package com.jalrolix.myclip_laos.common.util;

import android.content.Context;
import android.os.Build;

import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.screen.home.CountlySDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class LoggingUtils {
    /**
     * These strings are the attribute names sent with each event; changing one changes the name
     * under which the value is recorded.
     */
    private static final String CHANNEL_ID = "channel_id";
    private static final String CHANNEL_NAME = "channel_name";
    private static final String USER_ID_DB = "user_id_db";
    private static final String EMAIL = "email";
    private static final String NAME = "name";
    private static final String PHONE_NUMBER = "phone_number";
    /**
     * PACKAGE_ID and GOI_CUOC_ID hold the same key, so a put through either one replaces the value
     * written through the other.
     */
    private static final String PACKAGE_ID = "goi_cuoc_id";
    private static final String PACKAGE_TYPE = "goi_cuoc_type";
    private static final String PACKAGE_PRICE = "goi_cuoc_price";
    private static final String GOI_CUOC_ID = "goi_cuoc_id";
    private static final String AGE = "age";
    private static final String GENDER = "gender";
    private static final String NO_FOLLOWERS = "no_followers";
    private static final String CURRENT_PAGE = "current_page";
    private static final String REFERRER_PAGE = "referrer_page";
    private static final String UTM_SOURCE = "utm_source";
    private static final String UTM_MEDIUM = "utm_medium";
    private static final String LOCAL_TIME = "local_time";
    private static final String TIME_STAMP = "time_stamp";
    private static final String SHOW_RECOMMENDATION = "show_recommendation";
    private static final String RESOLUTION = "resolution";
    private static final String OS = "os";
    private static final String OS_VERSION = "os_version";
    private static final String NO_VIDEOS = "no_videos";
    private static final String VIDEO_ID = "video_id";
    private static final String VIDEO_NAME = "video_name";
    private static final String CAT_ID = "cat_id";
    private static final String CAT_NAME = "cat_name";
    private static final String PLAYLIST_ID = "playlist_id";
    private static final String PLAYLIST_NAME = "playlist_name";
    private static final String KEYWORD = "Keyword";
    private static final String FOLLOW_TYPE = "follow_type";
    private static final String COMMENT_CONTENT = "comment_content";
    private static final String DEVICE_ID = "device_id";

    /**
     * Returns a new map on each call, so an event method can add keys without affecting other
     * events. Keys with no data source here are set to "" so every event carries the same base set
     * of keys. The user id becomes text by concatenation with "", so 42 becomes "42".
     */
    private static HashMap<String, String> getCommonParameters(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put(USER_ID_DB, PrefManager.getUserId(context) + "");
        params.put(EMAIL, "");
        params.put(NAME, PrefManager.getFullName(context));
        params.put(PHONE_NUMBER, PrefManager.getMsisdn(context));
        params.put(GOI_CUOC_ID, "");
        params.put(AGE, "");
        params.put(GENDER, "");
        params.put(NO_FOLLOWERS, "");
        params.put(CURRENT_PAGE, "");
        params.put(REFERRER_PAGE, "");
        // LOCAL_TIME is the formatted local clock and TIME_STAMP is whole seconds since the epoch;
        // the clock is read separately for each, so the two can fall in different seconds.
        params.put(LOCAL_TIME, getCurrentTimeStamp());
        params.put(TIME_STAMP, getTimeStamp());
        params.put(SHOW_RECOMMENDATION, "");
        params.put(RESOLUTION, "");
        // OS is fixed to "ANDROID"; OS_VERSION is the platform release string reported by the
        // device.
        params.put(OS, "ANDROID");
        params.put(OS_VERSION, Build.VERSION.RELEASE);
        return params;
    }

    /**
     * Returns the identifier saved in PrefManager. When the saved value is null, it generates a
     * random UUID (a 36-character string), stores it and returns it, so later calls return that
     * same value until the preference is cleared.
     */
    public static String getAndroidId(Context context) {
        String uuid = PrefManager.getUuid(context);
        if (uuid != null) {
            return uuid;
        } else {
            uuid = UUID.randomUUID().toString();
            PrefManager.setUuid(context, uuid);
            return uuid;
        }
    }

    /**
     * Integer division drops the milliseconds, so 12345 ms gives "12".
     */
    public static String getTimeStamp() {
        return Long.valueOf(System.currentTimeMillis() / 1000).toString();
    }

    /**
     * Formats the current time with the device's default locale and time zone; if formatting
     * throws, the exception is logged and "" is returned.
     */
    public static String getCurrentTimeStamp() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy/MM/dd : HH/mm/ss");
            String currentDateTime = dateFormat.format(new Date());
            return currentDateTime;
        } catch (Exception e) {
            Logger.info(e);
        }
        return "";
    }

    /**
     * Records an event with only the common attributes; the try block means a failure in the
     * preference reads or in recordEvent is only logged.
     */
    public static void viewHomePage(Context context, CountlySDK countlySDK) {
        try {
            countlySDK.recordEvent("view_home_page", getCommonParameters(context));
            Logger.e("logdbg", "logging view home page");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    public static void viewRecommendationPage(Context context, CountlySDK countlySDK) {
        try {
            countlySDK.recordEvent("view_recommendation_page", getCommonParameters(context));
            Logger.e("logdbg", "logging view recommendation page");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    public static void viewTrendingPage(Context context, CountlySDK countlySDK) {
        try {
            countlySDK.recordEvent("view_trending_page", getCommonParameters(context));
            Logger.e("logdbg", "logging view trending page");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Adds the channel and UTM fields to the common ones; a null parameters throws inside the try,
     * so the event is not recorded and only the exception is logged.
     */
    public static void viewChannelHome(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(CHANNEL_ID, parameters.getChannelId());
            params.put(CHANNEL_NAME, parameters.getChannelName());
            params.put(UTM_SOURCE, parameters.getUtmSource());
            params.put(UTM_MEDIUM, parameters.getUtmMedium());
            countlySDK.recordEvent("view_channel_home", params);
            Logger.e("logdbg", "logging view channel home");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Writes a debug log line only; it takes no context or countlySDK and sends no event.
     */
    public static void viewChannelVideos() {
        Logger.e("logdbg", "logging view channel video");
    }

    public static void viewChannelPlaylist() {
        Logger.e("logdbg", "logging view channel playlist");
    }

    /**
     * Unlike the other methods that take parameters, this one checks for null and then records the
     * event with the common attributes alone.
     */
    public static void viewVideoDetail(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            if (parameters != null) {
                params.put(CHANNEL_ID, parameters.getChannelId());
                params.put(CHANNEL_NAME, parameters.getChannelName());
                params.put(CAT_ID, parameters.getCatId());
                params.put(CAT_NAME, parameters.getCatName());
                params.put(VIDEO_ID, parameters.getVideoId());
                params.put(VIDEO_NAME, parameters.getVideoName());
            }
            countlySDK.recordEvent("view_video_detail", params);
            Logger.e("logdbg", "logging view video detail");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    public static void viewSearchResult() {
        Logger.e("logdbg", "logging view search result");
    }

    /**
     * NO_VIDEOS is sent as whatever getNoVideos returns; viewWatchLater, viewPlaylistDetail and
     * viewMyVideos use the same key.
     */
    public static void viewHistory(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(NO_VIDEOS, parameters.getNoVideos());
            countlySDK.recordEvent("view_history", params);
            Logger.e("logdbg", "logging view history");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    public static void viewFollowPage(Context context, CountlySDK countlySDK) {
        try {
            countlySDK.recordEvent("view_follow_page", getCommonParameters(context));
            Logger.e("logdbg", "logging view follow page");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    public static void viewFollowChannelList(Context context, CountlySDK countlySDK) {
        try {
            countlySDK.recordEvent("view_follow_channel_list", getCommonParameters(context));
            Logger.e("logdbg", "logging view follow channel list");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    public static void viewWatchLater(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(NO_VIDEOS, parameters.getNoVideos());
            countlySDK.recordEvent("view_watch_later", params);
            Logger.e("logdbg", "logging view watch later");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Sends the playlist id, name and video count together, so a single event describes the whole
     * playlist shown.
     */
    public static void viewPlaylistDetail(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(PLAYLIST_ID, parameters.getPlaylistId());
            params.put(PLAYLIST_NAME, parameters.getPlaylistName());
            params.put(NO_VIDEOS, parameters.getNoVideos());
            countlySDK.recordEvent("view_playlist_detail", params);
            Logger.e("logdbg", "logging view playlist detail");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    public static void viewMyVideos(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(NO_VIDEOS, parameters.getNoVideos());
            countlySDK.recordEvent("view_my_videos", params);
            Logger.e("logdbg", "logging view my videos");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * The keyword attribute is "Keyword" with a capital K, unlike the lower-case keys used
     * elsewhere.
     */
    public static void searchAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(KEYWORD, parameters.getKeyword());
            countlySDK.recordEvent("search_action", params);
            Logger.e("logdbg", "logging search action");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    public static void packageRegisterAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            // Replaces the "" that getCommonParameters stored under "goi_cuoc_id" with the package
            // id from parameters.
            params.put(GOI_CUOC_ID, parameters.getPackageId());
            countlySDK.recordEvent("goi_cuoc_register_action", params);
            Logger.e("logdbg", "logging package register action");

        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Debug log only; no event is recorded for auto play.
     */
    public static void autoPlayAction() {
        Logger.e("logdbg", "logging auto play action");
    }

    /**
     * Sends the uploaded video's id and name on top of the common attributes.
     */
    public static void uploadAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(VIDEO_ID, parameters.getVideoId());
            params.put(VIDEO_NAME, parameters.getVideoName());
            countlySDK.recordEvent("upload_action", params);
            Logger.e("logdbg", "logging upload action");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Same attribute set as uploadAction, shareVideoAction, videoPauseAction and
     * downloadVideoAction: video id and name.
     */
    public static void videoClickAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(VIDEO_ID, parameters.getVideoId());
            params.put(VIDEO_NAME, parameters.getVideoName());
            countlySDK.recordEvent("video_click_action", params);
            Logger.e("logdbg", "logging video click action");

        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Sends only the channel id and name; unlike viewChannelHome, no UTM fields are added.
     */
    public static void channelClickAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(CHANNEL_ID, parameters.getChannelId());
            params.put(CHANNEL_NAME, parameters.getChannelName());
            countlySDK.recordEvent("channel_click_action", params);
            Logger.e("logdbg", "logging channel click action");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * The common attributes are read from PrefManager at call time, so calling this before the
     * user's saved details change keeps the logged-out user's id and name in the event.
     */
    public static void logoutAction(Context context, CountlySDK countlySDK) {
        try {
            countlySDK.recordEvent("logout_action", getCommonParameters(context));
            Logger.e("logdbg", "logging logout action");

        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * FOLLOW_TYPE is passed through exactly as getFollowType returns it; this method does no
     * mapping.
     */
    public static void followChannelAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(CHANNEL_ID, parameters.getChannelId());
            params.put(CHANNEL_NAME, parameters.getChannelName());
            params.put(FOLLOW_TYPE, parameters.getFollowType());
            countlySDK.recordEvent("follow_channel_action", params);
            Logger.e("logdbg", "logging follow channel action");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Only the video id is added; the video name is not sent for likes.
     */
    public static void likeVideoAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(VIDEO_ID, parameters.getVideoId());
            countlySDK.recordEvent("like_video_action", params);
            Logger.e("logdbg", "logging like video action");

        } catch (Exception e) {
            Logger.info(e);
        }
    }

    public static void shareVideoAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(VIDEO_ID, parameters.getVideoId());
            params.put(VIDEO_NAME, parameters.getVideoName());
            countlySDK.recordEvent("share_video_action", params);
            Logger.e("logdbg", "logging share video action");


        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * The comment text is sent as given, alongside the video id.
     */
    public static void commentVideoAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(VIDEO_ID, parameters.getVideoId());
            params.put(COMMENT_CONTENT, parameters.getCommentContent());
            countlySDK.recordEvent("comment_video_action", params);
            Logger.e("logdbg", "logging comment video action");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Sends video, playlist and channel ids plus the channel name, but no playlist name;
     * removeVideoFromPlaylist sends the same four keys.
     */
    public static void addPlaylistAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(VIDEO_ID, parameters.getVideoId());
            params.put(PLAYLIST_ID, parameters.getPlaylistId());
            params.put(CHANNEL_ID, parameters.getChannelId());
            params.put(CHANNEL_NAME, parameters.getChannelName());
            countlySDK.recordEvent("add_playlist_action", params);
            Logger.e("logdbg", "logging add playlist action");

        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Debug log only; no playback event is recorded here.
     */
    public static void videoTracking() {
        Logger.e("logdbg", "logging video tracking");
    }

    /**
     * Only the video id is added for the next video; its name is not sent.
     */
    public static void videoPlayNextAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(VIDEO_ID, parameters.getVideoId());
            countlySDK.recordEvent("video_play_next_action", params);
            Logger.e("logdbg", "video play next action");
        } catch (Exception e) {
            Logger.info(e);
        }
    }

    public static void videoPauseAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(VIDEO_ID, parameters.getVideoId());
            params.put(VIDEO_NAME, parameters.getVideoName());
            countlySDK.recordEvent("video_pause_action", params);
            Logger.e("logdbg", "logging video pause action");

        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Mirrors addPlaylistAction's attributes under its own event name, so the two can be told
     * apart only by that name.
     */
    public static void removeVideoFromPlaylist(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(VIDEO_ID, parameters.getVideoId());
            params.put(PLAYLIST_ID, parameters.getPlaylistId());
            params.put(CHANNEL_ID, parameters.getChannelId());
            params.put(CHANNEL_NAME, parameters.getChannelName());
            countlySDK.recordEvent("remove_video_from_playlist", params);
            Logger.e("logdbg", "logging remove video from playlist");

        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Sends the playlist id and name but no video count, unlike viewPlaylistDetail.
     */
    public static void deletePlaylistAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(PLAYLIST_ID, parameters.getPlaylistId());
            params.put(PLAYLIST_NAME, parameters.getPlaylistName());
            countlySDK.recordEvent("delete_playlist_action", params);
            Logger.e("logdbg", "logging delete playlist action");


        } catch (Exception e) {
            Logger.info(e);
        }
    }

    /**
     * Debug log only; closing a video records no event.
     */
    public static void closeVideoAction() {
        Logger.e("logdbg", "logging close video action");
    }

    /**
     * The event name is "downloads_video_action", with the plural "downloads", which differs from
     * the method name.
     */
    public static void downloadVideoAction(Context context, CountlySDK countlySDK, LogNomalParameters parameters) {
        try {
            HashMap<String, String> params = getCommonParameters(context);
            params.put(VIDEO_ID, parameters.getVideoId());
            params.put(VIDEO_NAME, parameters.getVideoName());
            countlySDK.recordEvent("downloads_video_action", params);
            Logger.e("logdbg", "logging download video action");

        } catch (Exception e) {
            Logger.info(e);
        }
    }

}
