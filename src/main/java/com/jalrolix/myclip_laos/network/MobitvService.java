/*
 * Declares the Retrofit contract for the app's HTTP API; a Retrofit instance builds the
 * implementation, and each method maps to one path resolved against that instance's base URL.
 * Every method except downloadURL takes the Authorization value first, and all except downloadURL
 * and getDetailFilm take the language header next; nothing here stores them, so the caller passes
 * both on each call. Bodies are bound by the instance's configured converter into ResponseDTO or
 * ResponseDTOFull wrappers, or left as JsonElement or Object, while getCaptcha and downloadURL
 * return the raw ResponseBody. Each returned Call runs once through execute or enqueue, and a
 * repeat needs clone().
 */
package com.jalrolix.myclip_laos.network;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.network.dto.AppSettings;
import com.jalrolix.myclip_laos.network.dto.AuthenData;
import com.jalrolix.myclip_laos.network.dto.Comment;
import com.jalrolix.myclip_laos.network.dto.ConfirmSms;
import com.jalrolix.myclip_laos.network.dto.EarningInfo;
import com.jalrolix.myclip_laos.network.dto.EventConfig;
import com.jalrolix.myclip_laos.network.dto.EventPoint;
import com.jalrolix.myclip_laos.network.dto.FilmDetail;
import com.jalrolix.myclip_laos.network.dto.MapAccount;
import com.jalrolix.myclip_laos.network.dto.PriceInfo;
import com.jalrolix.myclip_laos.network.dto.ResponseDTO;
import com.jalrolix.myclip_laos.network.dto.ResponseDTOFull;
import com.jalrolix.myclip_laos.network.dto.ResponseLikeUnlike;
import com.jalrolix.myclip_laos.network.dto.ToggleNotification;
import com.jalrolix.myclip_laos.network.dto.UserProfile;
import com.jalrolix.myclip_laos.network.dto.v2.AddVideoPlaylist;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.BoxChannelV2;
import com.jalrolix.myclip_laos.network.dto.v2.ChannelDetail;
import com.jalrolix.myclip_laos.network.dto.v2.ChannelUploadResponse;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.Contract;
import com.jalrolix.myclip_laos.network.dto.v2.CreatePlaylistResult;
import com.jalrolix.myclip_laos.network.dto.v2.FollowContentDTO;
import com.jalrolix.myclip_laos.network.dto.v2.ListNotification;
import com.jalrolix.myclip_laos.network.dto.v2.Relateds;
import com.jalrolix.myclip_laos.network.dto.v2.ResponseDTOInit;
import com.jalrolix.myclip_laos.network.dto.v2.UploadFile;
import com.jalrolix.myclip_laos.network.dto.v2.VideoDetail;
import com.jalrolix.myclip_laos.network.dto.v2.VideoDownload;
import com.jalrolix.myclip_laos.network.dto.v2.VideoLikeDislike;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MobitvService {
    /**
     * Takes no query at all, so the settings returned can vary only with the token and the
     * language header.
     */
    @GET("default/get-setting")
    Call<ResponseDTO<AppSettings>> getSettings(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language);

    @GET("account/get-user-profile")
    Call<ResponseDTO<UserProfile>> getUserProfile(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("id") String channelId);

    /**
     * Name and description travel as GET query parameters, not form fields; any of the three that
     * is null is dropped from the URL, so a lookup can pass only the id.
     */
    @GET("channel/get-detail")
    Call<ResponseDTO<ChannelDetail>> getChannelDetail(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("id") String channelId,
            @Query("name") String channelName,
            @Query("description") String channelDesc
    );

    /**
     * Unlike getChannelDetail, the id here is a primitive int, so it is always sent; 0 yields id=0
     * rather than an omitted parameter.
     */
    @GET("channel/get-info-channel")
    Call<ResponseDTO<ChannelDetail>> getChannelInformation(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("id") int channelId,
            @Query("type") String channelType,
            @Query("version_code") String versionCode
    );

    /**
     * Arguments go in offset-then-limit order, the reverse of getListFollowChannel, so callers
     * must match positions when switching between the two.
     */
    @GET("default/get-more-content")
    Call<ResponseDTO<Box>> getMoreContentV2(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("id") String id,
            @Query("offset") int offset,
            @Query("limit") int limit);


    /**
     * Same path and arguments as getMoreContentV2; only the wrapper differs, binding the reply to
     * ResponseDTOFull so the caller can read whatever extra fields that type maps.
     */
    @GET("default/get-more-content")
    Call<ResponseDTOFull<Box>> getMoreContentDetailCategory(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("id") String id,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Sends the channel under the key channel_id, not id as most other channel lookups do.
     */
    @GET("channel/get-channel-by-category")
    Call<ResponseDTO<BoxChannelV2>> getHotChannelOfCate(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("channel_id") String channelId);

    /**
     * Shares the channel_id key and BoxChannelV2 result with getHotChannelOfCate; only the path
     * differs.
     */
    @GET("channel/get-channel-related")
    Call<ResponseDTO<BoxChannelV2>> getRelatedChannel(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("channel_id") String channelId);


    /**
     * Forms a pair with removeRelatedChannel on the same channel_related_id field; the result is
     * kept as an unparsed JsonElement.
     */
    @FormUrlEncoded
    @POST("channel/add-channel-related")
    Call<ResponseDTO<JsonElement>> addRelatedChannel(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("channel_related_id") String relatedChannelId);

    @FormUrlEncoded
    @POST("channel/remove-channel-related")
    Call<ResponseDTO<JsonElement>> removeRelatedChannel(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("channel_related_id") String relatedChannelId);

    /**
     * Takes no arguments beyond the two headers and binds the reply to Relateds.
     */
    @GET("channel/get-channel-recommend")
    Call<ResponseDTO<Relateds>> recommendFollow(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language);

    /**
     * Declared with limit before offset; includeHot is an int and is always sent.
     */
    @GET("account/get-follow-channel")
    Call<ResponseDTO<BoxChannelV2>> getListFollowChannel(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("include_hot") int includeHot
    );

    /**
     * Same path and parameters as getListFollowChannel, but the body is bound to Box instead of
     * BoxChannelV2, so the same reply can feed a different view model.
     */
    @GET("account/get-follow-channel")
    Call<ResponseDTO<Box>> getListFollowChannelHome(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("include_hot") int includeHot
    );

    /**
     * status is typed Object, so Retrofit turns whatever is passed into text through a string
     * converter or toString(): Integer 1 becomes "1", Boolean true becomes "true", and null drops
     * the field.
     */
    @FormUrlEncoded
    @POST("account/follow-channel")
    Call<ResponseDTO<JsonElement>> followChannel(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("id") String id,
            @Field("status") Object status,
            @Field("notification_type") int notification_type);


    /**
     * The reply stays a JsonElement, so the caller decodes the home payload itself instead of
     * relying on a fixed DTO.
     */
    @GET("default/get-home-v2")
    Call<ResponseDTO<JsonElement>> getHomeV2(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("id") String channelId,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Null profile_id, playlist_id or playlist_type values are left out of the URL, so a plain
     * video lookup can pass null for all three.
     */
    @GET("video/get-detail")
    Call<ResponseDTO<VideoDetail>> getDetailVideoV2(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("id") String videoId,
            @Query("profile_id") String profileId,
            @Query("playlist_id") String playlistId,
            @Query("playlist_type") String playlistType
    );

    /**
     * Sends no language header, unlike its neighbours, so the server gets only the token, the
     * playlist id and the optional video_id.
     */
    @GET("playlist/get-detail")
    Call<ResponseDTO<FilmDetail>> getDetailFilm(
            @Header("Authorization") String serverAuthorization,
            @Query("id") String playlistId,
            @Query("video_id") String videoId
    );

    /**
     * status is a String here, whereas watchLater and addVideoPlaylist send an int status.
     */
    @FormUrlEncoded
    @POST("video/toggle-like-video")
    Call<ResponseDTO<VideoLikeDislike>> likeVideo(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("id") String videoId,
            @Field("status") String status);

    /**
     * The int status is always sent; 0 goes out as status=0 and is never omitted.
     */
    @FormUrlEncoded
    @POST("video/toggle-watch-later")
    Call<ResponseDTO<JsonElement>> watchLater(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("id") String videoId,
            @Field("status") int status);


    /**
     * Deletes by id through a path under default/ rather than video/.
     */
    @FormUrlEncoded
    @POST("default/delete-video")
    Call<ResponseDTO<JsonElement>> deleteMyVideo(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("id") String videoId
    );

    /**
     * Posts only the playlist id; the reply is a raw JsonElement.
     */
    @FormUrlEncoded
    @POST("playlist/delete")
    Call<ResponseDTO<JsonElement>> deletePlaylist(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("id") String playlistId
    );

    /**
     * GET on video/download bound to VideoDetail; distinct from downloadVideo, which calls
     * video/download-video and binds to VideoDownload.
     */
    @GET("video/download")
    Call<ResponseDTO<VideoDetail>> downloadFile(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("id") String id
    );

    /**
     * Same endpoint as getDetailVideoV2 plus accept_loss_data; passing null for accept makes the
     * request identical to that method's.
     */
    @GET("video/get-detail")
    Call<ResponseDTO<VideoDetail>> getDetailVideoAcceptLostData(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("id") String videoId,
            @Query("accept_loss_data") String accept,
            @Query("profile_id") String profileId,
            @Query("playlist_id") String playlistId,
            @Query("playlist_type") String playlistType
    );

    /**
     * Takes only the video id and binds the reply to VideoDownload.
     */
    @GET("video/download-video")
    Call<ResponseDTO<VideoDownload>> downloadVideo(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("id") String videoId
    );



    /**
     * Package is written fully qualified because an unqualified Package would resolve to the
     * implicitly imported java.lang.Package.
     */
    @GET("default/list-package")
    Call<ResponseDTOFull<List<com.jalrolix.myclip_laos.network.dto.Package>>> getPackageList(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language);

    @POST("account/register-service")
    @FormUrlEncoded
    Call<ResponseDTOFull<ConfirmSms>> registerPackage(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("package_id") String packageId,
            @Field("content_id") String contentId);

    /**
     * Sends only package_id and leaves the result as Object.
     */
    @FormUrlEncoded
    @POST("account/unregister-service")
    Call<ResponseDTO<Object>> unregisterPackage(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("package_id") String packageId);

    /**
     * The enum contentType is sent as text produced by a string converter or its toString();
     * item_id carries the value passed as channelId.
     */
    @FormUrlEncoded
    @POST("default/feed-back")
    Call<ResponseDTO<Object>> reportContentError (
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("id") String feedbackId,
            @Field("content") String content,
            @Field("item_id") String channelId,
            @Field("type") Content.Type contentType
    );

    /**
     * Returns a plain list of strings, with no paging arguments.
     */
    @GET("default/get-keywords")
    Call<ResponseDTO<List<String>>> getKeywords (
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language
    );

    /**
     * dto.Box is written out in full because the imported Box is the v2 one. searchV2 calls the
     * same endpoint, adds type and offset, and binds the result to v2 Box.
     */
    @GET("default/search")
    Call<ResponseDTO<List<com.jalrolix.myclip_laos.network.dto.Box>>> search(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("query") String query
    );

    /**
     * Binds the reply to a list of v2 Box, like searchV2.
     */
    @GET("default/search-suggestion")
    Call<ResponseDTO<List<Box>>> searchSuggestionV2(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("query") String query);

    /**
     * Same query key and result type as searchSuggestionV2; only the path differs.
     */
    @GET("default/search-channel-related-suggestion")
    Call<ResponseDTO<List<Box>>> searchChannelRelatedSuggestion(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("query") String query);

    /**
     * offset is a boxed Integer, so null drops it from the URL, while the int paging arguments
     * elsewhere are always sent.
     */
    @GET("default/search")
    Call<ResponseDTO<List<Box>>> searchV2(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("query") String query,
            @Query("type") String type,
            @Query("offset") Integer offset
    );

    /**
     * Takes no paging arguments and binds the reply to a single Box.
     */
    @GET("account/get-my-playlists")
    Call<ResponseDTO<Box>> getMyPlaylist(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language
    );

    /**
     * Sends name and description as form fields; a null description drops that field from the
     * body.
     */
    @FormUrlEncoded
    @POST("playlist/create")
    Call<ResponseDTO<CreatePlaylistResult>> createPlaylist(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("name") String playlistName,
            @Field("description") String playlistDescription
    );

    /**
     * Posts to a toggle path, so the int status tells the server which way to switch the video's
     * membership in the playlist.
     */
    @FormUrlEncoded
    @POST("playlist/toggle-add-video")
    Call<ResponseDTO<AddVideoPlaylist>> addVideoPlaylist(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("id") String playlistId,
            @Field("video_id") String videoId,
            @Field("status") int status
    );

    /**
     * Uses the same name and description fields as createPlaylist, plus the playlist id.
     */
    @FormUrlEncoded
    @POST("playlist/update")
    Call<ResponseDTO<JsonElement>> updatePlaylist(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("id") String idPlaylist,
            @Field("name") String playlistName,
            @Field("description") String playlistDes
    );

    /**
     * The form key action-contract contains a hyphen and is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("contract/contract")
    Call<ResponseDTO<Object>> postAccpetContract(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("action-contract") String action
    );

    /**
     * One of three overloads on auth/authorize; Java picks one by argument count, and any null
     * argument is left out of the form body.
     */
    @FormUrlEncoded
    @POST("auth/authorize")
    Call<ResponseDTO<AuthenData>> authorize(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("grant_type") String grantType,
            @Field("msisdn") String msisdn,
            @Field("username") String username,
            @Field("password") String password,
            @Field("refresh_token") String refreshToken,
            @Field("captcha") String captcha);

    /**
     * Same fields as the six-field overload plus os_type and os_version_code.
     */
    @FormUrlEncoded
    @POST("auth/authorize")
    Call<ResponseDTO<AuthenData>> authorize(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("grant_type") String grantType,
            @Field("msisdn") String msisdn,
            @Field("username") String username,
            @Field("password") String password,
            @Field("refresh_token") String refreshToken,
            @Field("captcha") String captcha,
            @Field("os_type") String os_type,
            @Field("os_version_code") String os_version_code);

    /**
     * Sends grant_type with social_id and access_token and none of the password fields.
     */
    @FormUrlEncoded
    @POST("auth/authorize")
    Call<ResponseDTO<AuthenData>> authorize(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("grant_type") String grantType,
            @Field("social_id") String socialId,
            @Field("access_token") String accessToken);

    /**
     * Posts only msisdn and leaves the result as Object.
     */
    @FormUrlEncoded
    @POST("auth/push-otp")
    Call<ResponseDTO<Object>> pushOTP(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("msisdn") String msisdn);

    /**
     * Sends refresh_token as a form field alongside the Authorization header.
     */
    @FormUrlEncoded
    @POST("auth/logout")
    Call<ResponseDTO<Object>> logout(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("refresh_token") String refreshToken);

    /**
     * Uses POST with a form body even though the path reads like a fetch.
     */
    @FormUrlEncoded
    @POST("account/get-follow-content")
    Call<ResponseDTO<FollowContentDTO>> getFollowContent(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("name") String contentName
    );

    /**
     * ids is one string sent as-is; form encoding escapes separators, so "12,34" goes out as
     * 12%2C34 and the server decodes it back.
     */
    @FormUrlEncoded
    @POST("account/follow-multi-channel")
    Call<ResponseDTO<JsonElement>> getFollowMultiChanel(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("ids") String ids,
            @Field("status") int status,
            @Field("notification_type") int notification_type
    );

    /**
     * Shares auth/change-password with changePassword but sends only check_empty.
     */
    @FormUrlEncoded
    @POST("auth/change-password")
    Call<ResponseDTO<Object>> getPasswordInfor(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("check_empty") String check_empty
    );

    /**
     * Sends the old, new and repeated password with the captcha; any null argument drops its
     * field.
     */
    @FormUrlEncoded
    @POST("auth/change-password")
    Call<ResponseDTO<Object>> changePassword(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("password") String oldPassword,
            @Field("new_password") String newPassword,
            @Field("repeat_password") String confirmPassword,
            @Field("captcha") String captcha
    );

    /**
     * Posts msisdn to contract/get-otp; getAccountOTP posts the same field to
     * contract/get-account-otp.
     */
    @FormUrlEncoded
    @POST("contract/get-otp")
    Call<ResponseDTO<JsonElement>> getContractOTP(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("msisdn") String msisdn
    );

    /**
     * Shares the Contract result type with getLoadInformation; the two differ only in path.
     */
    @GET("contract/condition")
    Call<ResponseDTO<Contract>> getContractCondition(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language
    );

    /**
     * Takes nothing beyond the two headers.
     */
    @GET("contract/load-infomation")
    Call<ResponseDTO<Contract>> getLoadInformation(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language
    );

    /**
     * Takes the same msisdn field as getContractOTP but uses a different path.
     */
    @FormUrlEncoded
    @POST("contract/get-account-otp")
    Call<ResponseDTO<JsonElement>> getAccountOTP(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("msisdn") String msisdn
    );

    /**
     * Sends only the OS fields; the new state comes back in ToggleNotification.
     */
    @FormUrlEncoded
    @POST("account/toggle-notification")
    Call<ResponseDTO<ToggleNotification>> toggleNotification(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("os_type") String os_type,
            @Field("os_version_code") String os_version_code
    );

    /**
     * Takes only a limit, whereas the history variant below also pages with offset.
     */
    @GET("account/report-user-upload")
    Call<ResponseDTO<EarningInfo>> getReportUserUpload(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("limit") int limit);

    /**
     * Same EarningInfo result as getReportUserUpload, with limit and offset both always sent.
     */
    @GET("account/report-user-upload-history")
    Call<ResponseDTO<EarningInfo>> getReportUserUploadHistory(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * Pages with limit and page and filters by the month_report text, which is passed through
     * untouched.
     */
    @GET("event/get-report-by-month")
    Call<ResponseDTOFull<List<PriceInfo>>> getMonthPrice(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("limit") int limit,
            @Query("page") int page,
            @Query("month_report") String month);

    /**
     * Takes a page but no limit; from_date and to_date are plain strings whose format is left to
     * the caller.
     */
    @GET("event/get-report-by-range")
    Call<ResponseDTOFull<List<PriceInfo>>> getWeekPrice(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("page") int page,
            @Query("from_date") String fromDate,
            @Query("to_date") String toDate);

    /**
     * Takes nothing beyond the two headers.
     */
    @GET("event/load-config")
    Call<ResponseDTO<EventConfig>> loadConfig(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language);

    /**
     * Takes nothing beyond the two headers; points come back in EventPoint.
     */
    @GET("event/get-points")
    Call<ResponseDTO<EventPoint>> getPoint(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language);

    /**
     * Posts only the notification id.
     */
    @FormUrlEncoded
    @POST("account/mark-notification")
    Call<ResponseDTO<JsonElement>> markNotification(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("id") String idNotification);

    /**
     * The enum type is sent as a query value built by a string converter or toString(); content_id
     * carries the value passed as videoId.
     */
    @GET("default/get-list-comment")
    Call<ResponseDTO<List<Comment>>> getComments(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("type") Content.Type type,
            @Query("content_id") String videoId,
            @Query("limit") int limit,
            @Query("offset") int offset
    );


    /**
     * A null idParent drops parent_id from the body, so the same call can post a top-level comment
     * or a reply.
     */
    @FormUrlEncoded
    @POST("default/post-comment")
    Call<ResponseDTO<Comment>> postComment(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("type") Content.Type type,
            @Field("content_id") String videoId,
            @Field("parent_id") String idParent,
            @Field("comment") String comment
    );

    /**
     * Posts only the comment id.
     */
    @FormUrlEncoded
    @POST("default/delete-comment")
    Call<ResponseDTO<JsonElement>> deleteComment(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("id") String idComment);

    /**
     * Posts the comment id with the replacement text.
     */
    @FormUrlEncoded
    @POST("default/update-comment")
    Call<ResponseDTO<JsonElement>> updateComment(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("id") String idComment,
            @Field("comment") String comment
    );

    /**
     * Each text value is a RequestBody sent as a form-data part named by its annotation, so the
     * caller chooses each part's media type; a null part is skipped.
     */
    @Multipart
    @POST("contract/account")
    Call<ResponseDTO<Object>> postContractAccount(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Part("payment_type") RequestBody accountType,
            @Part("tax_code") RequestBody taxCode,
            @Part("account_number") RequestBody bankNumber,
            @Part("bank_name") RequestBody bankName,
            @Part("bank_department") RequestBody bankBranch,
            @Part("address") RequestBody address,
            @Part("payment_mobile_number") RequestBody phoneNumber
    );

    /**
     * The ids field is filled from the argument named playlistId.
     */
    @FormUrlEncoded
    @POST("account/delete-history-view")
    Call<ResponseDTO<JsonElement>> deleteItemHistory(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("ids") String playlistId);

    @Multipart
    @POST("contract/personal-infomation")
    Call<ResponseDTO<Object>> postPersonalInformation(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Part("infoType") RequestBody accountType,
            @Part("name") RequestBody name,
            @Part("email") RequestBody email,
            @Part("id_card_number") RequestBody idCardNumber,
            @Part("id_card_created_at") RequestBody idCardCreatedAt,
            @Part("id_card_created_by") RequestBody idCardCreatedBy,
            @Part MultipartBody.Part frontImage,
            @Part MultipartBody.Part backImage,
            @Part("msisdn") RequestBody msisdn,
            @Part("otp") RequestBody otp
    );

    /**
     * Takes nothing beyond the two headers.
     */
    @GET("account/get-notification")
    Call<ResponseDTO<ListNotification>> getListNotification(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language);

    /**
     * The avatar part carries its own name and filename, while name and description are named text
     * parts.
     */
    @Multipart
    @POST("channel/update")
    Call<ResponseDTO<ChannelUploadResponse>> updateAvatarChannel(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Part MultipartBody.Part avatarChannel,
            @Part("name") RequestBody nameChannel,
            @Part("description") RequestBody descChannel
    );

    /**
     * A raw ResponseBody skips the converter, so the caller reads the bytes and must close the
     * body.
     */
    @GET("auth/get-captcha")
    Call<ResponseBody> getCaptcha(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language);

    /**
     * Shares its path with updateAccountInformationUpload, with GET used to read and the multipart
     * POST below used to write.
     */
    @GET("account/account-infomation")
    Call<ResponseDTO<JsonElement>> getAccountInformationUpload(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language);

    /**
     * Same text and image parts as postPersonalInformation, minus infoType.
     */
    @Multipart
    @POST("account/account-infomation")
    Call<ResponseDTO<Object>> updateAccountInformationUpload(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Part("name") RequestBody name,
            @Part("email") RequestBody email,
            @Part("id_card_number") RequestBody id_card_number,
            @Part("id_card_created_at") RequestBody id_card_created_at,
            @Part("id_card_created_by") RequestBody id_card_created_by,
            @Part MultipartBody.Part frontCertIdCard,
            @Part MultipartBody.Part backCardIdCard,
            @Part("msisdn") RequestBody msisdn,
            @Part("otp") RequestBody otp);

    @Multipart
    @POST("video/feedback-upload-video")
    Call<ResponseDTO<Object>> sendFeedbackRejectVideo(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Part("id") RequestBody id,
            @Part("feedback_content") RequestBody feedback,
            @Part MultipartBody.Part videoOrVideoReject
    );

    /**
     * Both file parts carry their own names, while mode, title, description and session_id are
     * named text parts; kpiUploadStart also posts a session_id field.
     */
    @Multipart
    @POST("account/upload-file")
    Call<ResponseDTO<UploadFile>> uploadVideo(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Part MultipartBody.Part video,
            @Part MultipartBody.Part thumbnail,
            @Part("mode") RequestBody mode,
            @Part("title") RequestBody title,
            @Part("description") RequestBody description,
            @Part("session_id") RequestBody session_id
            );

    @GET
    @Streaming
    Call<ResponseBody> downloadURL(@Url String fileUrl);

    /**
     * The reply binds straight to ResponseDTOInit rather than a ResponseDTO wrapper; play_url is
     * percent-encoded as a query value.
     */
    @GET("kpi/init")
    Call<ResponseDTOInit> getInit(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("video_id") String videoId,
            @Query("play_url") String url,
            @Query("os_version") String osVersion,
            @Query("os_type") String osType
    );

    /**
     * Posts only session_id; the reply is a raw JsonElement.
     */
    @FormUrlEncoded
    @POST("account/-upload-startkpi")
    Call<ResponseDTO<JsonElement>> kpiUploadStart(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("session_id") String sessionId);

    /**
     * Double values are sent as Double.toString text, so bandwidth 12000000.0 goes out as 1.2E7;
     * token carries the value passed as videoId, and durationBuffer is a String sent verbatim.
     */
    @GET("kpi/trace")
    Call<ResponseDTO<JsonElement>> traceKPI(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("token") String videoId,
            @Query("duration_watching") double durationWatching,
            @Query("pause_times") int pauseTimes,
            @Query("seek_times") int seekTimes,
            @Query("wait_times") double waitTime,
            @Query("duration_buffer") String durationBuffer,
            @Query("current_time") double currentTime,
            @Query("init_time") double initTime,
            @Query("buffer_times_over_3s") int bufferTimesOver3s,
            @Query("bandwidth") double bandwidth,
            @Query("bandwidth_avg") double bandwidthAvg
    );

    /**
     * response_time_avg is filled from the argument named totalTime.
     */
    @GET("kpi/report-by-session")
    Call<ResponseDTO<JsonElement>> reportBySession(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("total_error") int totalError,
            @Query("total_success") int totalSuccess,
            @Query("response_time_avg") double totalTime,
            @Query("client_id") String clientId,
            @Query("os_version") String osVersion,
            @Query("os_type") String osType
    );

    /**
     * type is an int and is always sent alongside client_id.
     */
    @FormUrlEncoded
    @POST("account/register-client-id")
    Call<ResponseDTO<Object>> registerClientId(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("client_id") String client_id,
            @Field("type") int type);

    /**
     * Sends only os_type.
     */
    @FormUrlEncoded
    @POST("account/register-promotion-app")
    Call<ResponseDTO<JsonElement>> registerPromotionApp(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("os_type") String os_type);

    /**
     * Unlike the other OTP calls, this sends msisdn and otp as GET query parameters.
     */
    @GET("account/map-account")
    Call<ResponseDTO<MapAccount>> mappingAccount(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Query("msisdn") String msisdn,
            @Query("otp") String otp,
            @Query("os_type") String os_type,
            @Query("os_version_code") String os_version_code
    );
    /**
     * The enum type is sent as form text built by a string converter or toString().
     */
    @FormUrlEncoded
    @POST("account/buy")
    Call<ResponseDTO<Object>> buyRetail(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("item_id") String itemId,
            @Field("type") Content.Type type
    );

    /**
     * time is a long, so large values are sent as full decimal digits.
     */
    @FormUrlEncoded
    @POST("account/watch-time")
    Call<ResponseDTO<Object>> updateWatchTime(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("type") Content.Type typeVideo,
            @Field("id") String id,
            @Field("time") long time);

    /**
     * Sends comment_id together with content_id and the enum type.
     */
    @FormUrlEncoded
    @POST("default/toggle-like-comment")
    Call<ResponseDTO<ResponseLikeUnlike>> postLikeComment(
            @Header("Authorization") String serverAuthorization,
            @Header("language") String language,
            @Field("type") Content.Type typeVideo,
            @Field("comment_id") String idComment,
            @Field("content_id") String idVideo
    );
}
