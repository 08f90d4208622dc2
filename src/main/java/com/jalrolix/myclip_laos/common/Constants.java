/*
 * Groups the app's fixed values in one interface: top-level key strings for download and upload
 * data, a few numeric defaults, and nested interfaces that give separate namespaces to result
 * codes, analytics event names, extra keys, login types, small integer enumerations and
 * server-side type strings. It holds no state or behavior. Every field is implicitly public,
 * static and final, so each is a compile-time constant that callers read directly. A class that
 * implements the interface can also use the names unqualified.
 */
package com.jalrolix.myclip_laos.common;

public interface Constants {

    /**
     * FIRST_ID_UPLOAD and REQUEST_CODE_LOGIN both hold 111. Compile-time constants are inlined
     * into callers, so changing one leaves the other alone. Code that compares by value alone
     * cannot tell the two apart.
     */
    int FIRST_ID_UPLOAD = 111;
    int REQUEST_CODE_LOGIN = 111;
    int DEFAULT_FREQUENCY = 10;

    /**
     * These strings are used as keys, so each must stay distinct within any bundle or map it
     * shares with the others. The upload values are uppercase, while the download values are
     * lowercase.
     */
    String NOTIFICATION_FORCE_GROUND = "NOTIFICATION_FORCE_GROUND";
    String ACTION_PACKAGE_CHANGE = "com.jalrolix.myclip.packagechange";
    String DOWNLOAD_VIDEO_INFO = "download_video_info";
    String DOWNLOAD_VIDEO_URL = "download_video_url";
    String DOWNLOAD_VIDEO_NAME = "download_video_name";
    String DOWNLOAD_VIDEO_TIME = "download_video_time";
    String DOWNLOAD_VIDEO_DOWNLOADED_SIZE = "video_downloaded_size";
    String DOWNLOAD_VIDEO_ID = "download_video_id";
    String UL_INFO = "UPLOAD_INFO";
    String UL_DELETE_ID = "UPLOAD_DELETE_ID";
    String UL_UPLOAD_STATUS = "UPLOAD_STATUS";
    String UL_ID = "UPLOAD_ID";
    String UL_VIDEO_PATH = "VIDEO_PATH";
    String UL_VIDEO_TITLE = "VIDEO_TITLE";
    String UL_VIDEO_DESCRIPTION = "VIDEO_DESCRIPTION";
    String UL_IMAGE_PATH = "IMAGE_PATH";
    String UL_DELETE = "UPLOAD_DELETE";

    /**
     * The values equal the HTTP status codes 200 (OK), 401 (Unauthorized) and 403 (Forbidden).
     */
    interface ErrorCode {
        int SUCCESS = 200;
        int NOT_LOGIN = 401;
        int NEED_REFRESH = 403;
    }

    /**
     * Callers get the string value, not the field name. For example, PACKAGE_REGISTER_ACTION
     * yields "goi_cuoc_register_action".
     */
    interface Logging {
        String VIEW_HOME_PAGE = "view_home_page";
        String VIDEO_TRACKING = "video_tracking";
        String VIEW_TRENDING_PAGE = "view_trending_page";
        String VIEW_RECOMMENDATION_PAGE = "view_recommendation_page";

        String VIEW_VIDEO_DETAIL = "view_video_detail";
        String VIDEO_CLICK_ACTION = "video_click_action";
        String LIKE_VIDEO_ACTION = "like_video_action";
        String CLOSE_VIDEO_ACTION = "close_video_action";
        String COMMENT_VIDEO_ACTION = "comment_video_action";
        String SHARE_VIDEO_ACTION = "share_video_action";
        String VIDEO_PAUSE_ACTION = "video_pause_action";

        String AUTO_PLAY_ACTION = "auto_play_action";
        String VIDEO_PLAY_NEXT_ACTION = "video_play_next_action";

        String VIEW_FOLLOW_PAGE = "view_follow_page";
        String VIEW_HISTORY = "view_history";
        String VIEW_CHANNEL_HOME = "view_channel_home";
        String VIEW_CHANNEL_VIDEOS = "view_channel_videos";
        String VIEW_CHANNEL_PLAYLIST = "view_channel_playlist";
        String DOWNLOADS_VIDEO_ACTION = "downloads_video_action";

        String ADD_PLAYLIST_ACTION = "add_playlist_action";
        String DELETE_PLAYLIST_ACTION = "delete_playlist_action";
        String FOLLOW_CHANNEL_ACTION = "follow_channel_action";
        String PACKAGE_REGISTER_ACTION = "goi_cuoc_register_action";
        String CHANNEL_CLICK_ACTION = "channel_click_action";
        String UPLOAD_ACTION = "upload_action";
        String REMOVE_VIDEO_FROM_PLAYLIST = "remove_video_from_playlist";
        String LOGOUT_ACTION = "logout_action";
        String VIEW_FOLLOW_CHANNEL_LIST = "view_follow_channel_list";
        String VIEW_PLAYLIST_DETAIL = "view_playlist_detail";
        String VIEW_WATCH_LATER = "view_watch_later";
        String VIEW_MY_VIDEOS = "view_my_videos";
        String SEARCH_ACTION = "search_action";
        String VIEW_SEARCH_RESULT = "view_search_result";
    }

    interface Extras {
        String VISIBLE_HEADER = "visible_header";
        String CLASSNAME = "classname";
        String NAME = "name";
        String BOX_TYPE = "box_type";
        String ID = "id";
        String ID_CHANEL = "id_chanel";
        String IS_CHANEL_PLAYLIST = "is_chanel_playlist";
        /**
         * Unlike the other extras, this value ends with an underscore, so appending an id gives a
         * combined string such as "playlist_public_42".
         */
        String HEAD_ID_PLAYLIST_CHANEL = "playlist_public_";
        String ITEM_ID = "item_id";
        String TITLE = "title";
        String DESCRIPTION = "description";
        String COVER_IMAGE_URL = "cover_image_url";
        String PLAYLIST = "playlist";
        String PATH = "path";
        String IS_POP_BACKSTACK = "is_pop_backstack";
        String TVSHOW_ID = "tvshow_id";
        String WATCH_TIME = "watch_time";

        /**
         * These two mode keys and OBJECTDOWNLOAD use mixed-case values, so lookups must match that
         * exact case.
         */
        String OFFLINEMODE = "OfflineMode";
        String PLAYLISTMODE = "PlaylistMode";

        String OBJECTDOWNLOAD = "ObjectDownload";
        String RECEIVER = "receiver";
        String NOTIFICATION = "notification";
        String REAL_ID = "realm_id";
        String REAL_LINK = "realm_link";
        String DETAIL_VIDEO_DOWNLOAD = "detail video download";

    }

    interface AuthenType {
        String LOGIN = "login";
        String LOGIN_SOCIAL = "login-social";
        String AUTO_LOGIN = "auto_login";
        String REFRESH_TOKEN = "refresh_token";
    }

    /**
     * The levels run from 0 (NEVER) to 2 (ALL), so a larger number means more notifications when
     * values are compared.
     */
    interface NOTIFICATION_TYPE_ {
        int NEVER = 0;
        int SOMETIME = 1;
        int ALL = 2;
    }

    interface STATUS_FOLLOW {
        int UNFOLLOW = 0;
        int FOLLOW = 1;
    }

    interface VIDEO_TYPE {
        int HOME_VIDEO = 1;
        int VIDEO_RELATED = 2;
    }

    interface GUIDLINE_TYPE {
        int GUILINE_HOME = 1;
        int GUIDLINE_VIDEO = 2;
    }

    /**
     * MAX_RECORD holds the single limit of 30.
     */
    interface NOTIFICATION_MAX {
        int MAX_RECORD = 30;
    }

    interface TYPE_CONTRACT {
        String SUBMIT_CONTRACT = "submit-contract";
        String CHANGE_FAILURE_CONTRACT = "change-failure-contract";
        String MODIFY_CONTRACT = "modify-contract";
    }

    interface TYPE_PAYMENT {
        /**
         * The strings callers get are "CASH" and "BANK_ACCOUNT", not the constant names.
         */
        String VIETTEL_PAYMENT = "CASH";
        String BANK_PAYMENT = "BANK_ACCOUNT";
    }

    interface DRM {
        String DEVICE_TYPE = "WEB_ANDROID";
    }

    interface UPGRADE_T4 {
        /**
         * The ids 0, 1 and 2 are consecutive integers. The strings below them are separate values,
         * and TYPE is a key name, not a fourth id.
         */
        int HOME_ID = 0;
        int RECONMEND_ID = 1;
        int TRENDING_ID = 2;
        String VIDEO_HOT = "video_hot";
        String VIDEO_HOME = "video_home";
        String VIDEO_RECOMMEND = "video_recommend";
        String TYPE = "type";
    }

    interface NUMBER_COUNT {
        /**
         * This equals DEFAULT_FREQUENCY (10), but the two are independent constants that can
         * change separately.
         */
        int LIMIT_ITEM_LOAD = 10;
    }
}
