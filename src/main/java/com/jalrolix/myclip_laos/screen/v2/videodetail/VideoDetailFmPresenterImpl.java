/*
 * Presenter for a video detail screen. Each public method builds a request through
 * ServiceBuilder's service with the saved header as token and the current language, enqueues it
 * asynchronously, and in the callback hands the result to the view interface declared alongside.
 * The requests cover likes, video details, comments, follows, watch-later, package purchase and
 * playback KPI tracing. Besides the shared watch-later callback, the only state kept between calls
 * is mCurrentVideoId, which is set when a detail request returns a body. A purchase chains a
 * second detail request so the view gets stream links. Unfollowing and comment deletion first show
 * a confirmation popup on the view context cast to HomeBoxActivity.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.util.NotifyWrapper;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.HomeEvent;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.BaseCallbackRegPackage;
import com.jalrolix.myclip_laos.network.callback.InitCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.Comment;
import com.jalrolix.myclip_laos.network.dto.ConfirmSms;
import com.jalrolix.myclip_laos.network.dto.ResponseLikeUnlike;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.Detail;
import com.jalrolix.myclip_laos.network.dto.v2.InputTrace;
import com.jalrolix.myclip_laos.network.dto.v2.VideoDetail;
import com.jalrolix.myclip_laos.network.dto.v2.VideoDownloadedRealm;
import com.jalrolix.myclip_laos.network.dto.v2.VideoLikeDislike;
import com.jalrolix.myclip_laos.network.dto.v2.VideoOfPlayListDTO;
import com.jalrolix.myclip_laos.network.dto.ResponseDTO;
import com.jalrolix.myclip_laos.network.dto.ResponseDTOFull;
import com.jalrolix.myclip_laos.screen.account.mapping.MappingActivity;
import com.jalrolix.myclip_laos.screen.common.impl.DetailPresenterImpl;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.v2.helper.FirebaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class VideoDetailFmPresenterImpl extends DetailPresenterImpl<VideoDetailFmView> implements VideoDetailFmPresenter {
    /**
     * Id of the last video whose detail request returned a non-null body; it stays null until
     * then. It holds the requested id, not one read from the response.
     */
    private String mCurrentVideoId = null;

    public VideoDetailFmPresenterImpl(VideoDetailFmView view) {
        super(view);
    }

    @Override
    public void getVideoStream(String videoId) {

    }

    /**
     * Returns the video id recorded by the last successful detail load, or null before any has
     * succeeded.
     */
    @Override
    public String getWatchTimeId() {
        return mCurrentVideoId;
    }

    @Override
    public void postLikeVideo(final String chanelID, final String videoID, String type) {

        // When the network check fails, the like is dropped and the view gets no callback.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            return;
        }

        String header = PrefManager.getHeader(getViewContext());
        Call<ResponseDTO<VideoLikeDislike>> call = ServiceBuilder.getService().likeVideo(header, LanguageUltil.getCurrentLanguage(getViewContext()), videoID, type);
        call.enqueue(new BaseCallback<VideoLikeDislike>() {
            @Override
            public void onError(String e, String httpCode) {
                mView.onRequestError(e, httpCode);
            }

            @Override
            public void onResponse(VideoLikeDislike videoLikeDislike) {
                // The view is refreshed from the like status the server returns, not from the
                // requested type, so the button matches the stored state.
                mView.doRefreshLike(videoLikeDislike.getLikeStatus());

                // The analytics event is sent only after success and is keyed by the requested
                // video id.
                LogNomalParameters parameters = new LogNomalParameters();
                parameters.setVideoId(videoID);
                LoggingUtils.likeVideoAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), parameters);
            }
        });
    }

    @Override
    public void getVideoDetailV2(String token, String videoId, String playList, VideoOfPlayListDTO video) {
        // The playlist id comes from the optional video argument, and ownerType is "USER" only
        // when that id is non-empty. For example, a video with id "p1" sends idPlaylist "p1" and
        // ownerType "USER", while a null video sends null for both.
        String idPlaylist;
        String ownerType;
        if (video == null) {
            idPlaylist = null;
        } else {
            idPlaylist = video.getId();
        }
        if (StringUtils.isEmpty(idPlaylist)) {
            ownerType = null;
        } else {
            ownerType = "USER";
        }

        // An empty videoId is sent as null rather than as an empty string.
        Call<ResponseDTO<VideoDetail>> call = ServiceBuilder.getService().getDetailVideoV2(token, LanguageUltil.getCurrentLanguage(getViewContext()),
                StringUtils.isEmpty(videoId) ? null : videoId, playList,
                idPlaylist, ownerType);
        call.enqueue(new BaseCallback<VideoDetail>() {
            @Override
            public void onError(String errorCode, String message) {
                // Every failure shows the retry layout before any further handling.
                mView.showRetryLayout();

                // When the first error argument is "404", the message is toasted and the request
                // is repeated with playList and video cleared. That call passes null video, so
                // idPlaylist and ownerType are both null and only the video itself is requested.
                if ("404".equals(errorCode)) {
                    Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
                    getVideoDetailV2(token, videoId, null, null);
                }
            }

            @Override
            public void onResponse(VideoDetail videoDetail) {
                if (videoDetail != null) {
                    // The id is recorded only for a non-null body, and before the view receives
                    // the data.
                    mCurrentVideoId = videoId;
                    mView.setData(videoDetail);
                    // Streams and its popup may both be absent. The SMS-confirm flag in
                    // preferences is overwritten only when both exist; otherwise the previous
                    // value stays.
                    if (videoDetail.getStreams() != null && videoDetail.getStreams().getPopup() != null) {
                        PrefManager.setIsConfirmSms(getViewContext(), videoDetail.getStreams().getPopup().getIsConfirmSms());
                    }

                    LogNomalParameters parameters = new LogNomalParameters();
                    // Analytics uses the id and name from the response detail, not the requested
                    // id, and is skipped when the body has no detail.
                    if (videoDetail.getDetail() != null) {
                        parameters.setVideoId(videoDetail.getDetail().getId());
                        parameters.setVideoName(videoDetail.getDetail().getName());
                        parameters.setCatId(videoDetail.getDetail().getType().name());
                        LoggingUtils.viewVideoDetail(getViewContext(), HomeBoxActivity.getInstance().getCountly(), parameters);
                    }
                } else {
                    Log.e("getDetailVideoV2", "VideoDetail null");
                }
            }
        });
    }

    @Override
    public void getDetailVideoAcceptLostData(String token, String videoId, String accessKey, String deviceId, String secretKey, String contentId) {
        // The service arguments are in a different order from this method's parameters: contentId
        // follows videoId, then accessKey, deviceId and secretKey.
        Call<ResponseDTO<VideoDetail>> call = ServiceBuilder.getService().getDetailVideoAcceptLostData(token, LanguageUltil.getCurrentLanguage(getViewContext()),
                videoId, contentId, accessKey, deviceId, secretKey);
        call.enqueue(new BaseCallback<VideoDetail>() {
            @Override
            public void onError(String e, String httpCode) {
                mView.showRetryLayout();
            }

            @Override
            public void onResponse(VideoDetail videoDetail) {
                // A null body is ignored. Unlike getVideoDetailV2, only the streams reach the
                // view, through initLinkStreamAfterBuy; setData is not called.
                if (videoDetail != null) {
                    mCurrentVideoId = videoId;
                    if (videoDetail.getStreams() != null && videoDetail.getStreams().getPopup() != null) {
                        PrefManager.setIsConfirmSms(getViewContext(), videoDetail.getStreams().getPopup().getIsConfirmSms());
                    }
                    if (videoDetail.getStreams() != null && videoDetail.getStreams().getUrlStreaming() != null) {
                        Log.e("LINKSTREAM", videoDetail.getStreams().getUrlStreaming());
                    }


                    mView.initLinkStreamAfterBuy(videoDetail.getStreams());
                }
            }
        });
    }

    /**
     * Builds a download record from the detail's id, cover image, name, duration, description and
     * owner name. Both the detail and its owner must be non-null.
     */
    private VideoDownloadedRealm convertVideoDetailToVideoDownloaded(VideoDetail videoDetail) {
        Detail detail = videoDetail.getDetail();

        return new VideoDownloadedRealm(detail.getId(), detail.getCoverImage(),
                detail.getName(), detail.getDuration(), detail.getDescription(), detail.getOwner().getName());
    }

    private void onDownloadError() {

    }

    @Override
    public void postComment(String token, String contentId, Content.Type type, String parentId, String content, final boolean isSubCommentPost) {
        // Progress is shown before the request and hidden in both callbacks, so each post is
        // paired with one hide.
        getViewContext().showProgress();
        String language = LanguageUltil.getCurrentLanguage(getViewContext());
        Call<ResponseDTO<Comment>> call = ServiceBuilder.getService().postComment(token, language, type, contentId, parentId, content);
        call.enqueue(new BaseCallback<Comment>() {
            @Override
            public void onError(String e, String httpCode) {
                getViewContext().hideProgress();
            }

            @Override
            public void onResponse(Comment comment) {
                getViewContext().hideProgress();
                // isSubCommentPost is passed through unchanged, so the view knows whether the new
                // comment is a child comment.
                mView.reloadComment(comment, isSubCommentPost);

                // The analytics event records the content id and the posted text, and only after
                // success.
                LogNomalParameters parameters = new LogNomalParameters();
                parameters.setVideoId(contentId);
                parameters.setCommentContent(content);
                LoggingUtils.commentVideoAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), parameters);
            }
        });
    }

    @Override
    public void getListComment(String videoId, Content.Type type, int page, int page_size) {
        Logger.e("dev1", "contenid===" + videoId + "---type===" + type);
        String language = LanguageUltil.getCurrentLanguage(getViewContext());
        String token = PrefManager.getHeader(getViewContext());
        Call<ResponseDTO<List<Comment>>> call = ServiceBuilder.getService().getComments(token, language, type, videoId, page, page_size);
        call.enqueue(new BaseCallback<List<Comment>>() {
            @Override
            public void onError(String e, String httpCode) {
                // A failure only toasts a fixed message; the comment list in the view is left as
                // it was.
                Toast.makeText(getViewContext(), "Error when load Comment", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(List<Comment> respond) {
                // A null body becomes an empty list, so on success the view always receives a
                // non-null list.
                if (respond != null) {
                    mView.setComments(respond);
                } else {
                    mView.setComments(new ArrayList<Comment>());
                }
            }
        });
    }

    @Override
    public void postFollowChannel(final String id_channel, final int isFollow, final int notification_type, final String nameVideo, final String nameChannel) {
        // When offline, this reports the network error string to the view instead of returning
        // silently as postLikeVideo does.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            mView.onFollowChannelError(getViewContext().getString(R.string.msg_network_err));
            return;
        }
        // The job lets AuthenUtils run the follow again through execute, or report a system error
        // through onRefreshError.
        AuthenUtils.JobNeedRefresh job = new AuthenUtils.JobNeedRefresh() {
            @Override
            public void execute() {
                doFollowUser(id_channel, isFollow, notification_type, nameVideo, nameChannel);
            }

            @Override
            public void onRefreshError() {
                mView.onFollowChannelError(getViewContext().getString(R.string.msg_system_err));
            }
        };
        // If checkAuthenStatus returns true, the follow runs at once; if it returns false, the
        // view gets the system error here.
        if (AuthenUtils.checkAuthenStatus(getViewContext(), job)) {
            doFollowUser(id_channel, isFollow, notification_type, nameVideo, nameChannel);
        } else {
            mView.onFollowChannelError(getViewContext().getString(R.string.msg_system_err));
        }
    }

    /**
     * do follow or unfollow.
     */
    private void doFollowUser(final String id_channel, final int isFollow, final int notification_type, String nameVideo, String nameChannel) {

        // isFollow 1 sends the follow at once, and 0 asks for confirmation first. Any other value
        // does nothing.
        if (isFollow == 1) {
            doFollow(id_channel, isFollow, notification_type);
        } else if (isFollow == 0) {
            final MyPopup popup = new MyPopup();
            List<PopupActionItem> items = new ArrayList<>();
            items.add(new PopupActionItem(popup, R.string.ok) {
                @Override
                public void execute() {
                    // OK sends the same request with isFollow still 0.
                    doFollow(id_channel, isFollow, notification_type);
                }
            });
            items.add(PopupActionItem.newCancelInstanceFollow(popup, R.color.popup_button_focus));
            // "%channel%" in the message is replaced by nameChannel. nameChannel must not be null,
            // because String.replace throws on a null replacement.
            String content = getViewContext().getString(R.string.msg_confirm_unfollow_channel).replace("%channel%", nameChannel);
            popup.init(getViewContext(), getViewContext().getString(R.string.unfollow_channel), content, items);
            // The view context must be a HomeBoxActivity, otherwise the cast throws.
            popup.show(((HomeBoxActivity) getViewContext()).getSupportFragmentManager());
        }
    }

    private void doFollow(String id_channel, final int isFollow, int notification_type) {
        String token = PrefManager.getHeader(getViewContext());
        Call<ResponseDTO<JsonElement>> call = ServiceBuilder.getService().followChannel(token, LanguageUltil.getCurrentLanguage(getViewContext()), id_channel, isFollow, notification_type);

        NoDataCallBack<JsonElement> callBack = new NoDataCallBack<JsonElement>() {
            @Override
            public void onError(String errorCode, String message) {
                getViewContext().hideProgress();
                mView.onFollowChannelError(message);
            }

            @Override
            public void onSuccess(String message, String httpCode) {
                // The success callback still checks the code string: anything other than "200" is
                // shown to the view as an error with the server message.
                if ("200".equalsIgnoreCase(httpCode)) {
                    mView.onFollowChannelSuccess();
                } else {
                    mView.onFollowChannelError(message);
                }
                // Both reload events are posted whatever the code, so the follow lists and the
                // home menu refresh even after an error.
                EventBus.getDefault().post(new FollowListEvent(FollowListEvent.Action.RELOAD_DATA_FOLLOW));

                EventBus.getDefault().post(new HomeEvent(HomeEvent.Action.RELOAD_MENU));
            }
        };
        call.enqueue(callBack);
    }

    @Override
    public void addToWatchLater(Content content) {
        // The progress shown here is hidden by mCallbackWatchLater. The request always sends 1
        // after the content id.
        getViewContext().showProgress();
        String token = PrefManager.getHeader(getViewContext());
        Call<ResponseDTO<JsonElement>> call = ServiceBuilder.getService().watchLater(token, LanguageUltil.getCurrentLanguage(getViewContext()), content.getId(), 1);
        // Every watch-later request shares one callback field, so no per-call data can reach its
        // handlers.
        call.enqueue(mCallbackWatchLater);
    }

    @Override
    public void dangKyGoiCuoc(String idGoiCuoc, final String videoID, String confirmCode) {
        // The purchase event is logged before the request is sent, whatever its outcome.
        FirebaseUtils.logEventInAppPurchase(getViewContext(), idGoiCuoc);
        getViewContext().showProgress();
        String token = PrefManager.getHeader(getViewContext());
        Call<ResponseDTOFull<ConfirmSms>> call = ServiceBuilder.getService().registerPackage(token, LanguageUltil.getCurrentLanguage(getViewContext()), idGoiCuoc, confirmCode);
        // Besides success, the callback handles three cases: a plain error, a request to map the
        // account, and an error that carries ConfirmSms details.
        BaseCallbackRegPackage<ConfirmSms> callbackRegPackage = new BaseCallbackRegPackage<ConfirmSms>() {
            @Override
            public void onError(String message, String httpCode) {
                getViewContext().hideProgress();
                mView.onRequestError(message, httpCode);
            }

            @Override
            protected void showMappingAccount() {
                // Progress is hidden before MappingActivity opens for a result with request code
                // 111 on the context cast to HomeBoxActivity.
                getViewContext().hideProgress();
                Intent intent = new Intent(getViewContext(), MappingActivity.class);
                ((HomeBoxActivity) getViewContext()).startActivityForResult(intent, 111);
            }

            @Override
            public void onError(ConfirmSms error, String errorCode, String errorMessage) {
                // The SMS confirm alert appears only when isConfirmSms is "1" and both number and
                // content are present. For example, "1" with a null number falls through to
                // onRequestError.
                if (error != null && error.getIsConfirmSms() != null && "1".equalsIgnoreCase(error.getIsConfirmSms())
                        && error.getNumber() != null && error.getContent() != null) {
                    DialogUtils.showConfirmAlert(getViewContext(), errorMessage, error.getNumber(), error.getContent());
                } else {
                    mView.onRequestError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(ConfirmSms value) {
                Toast.makeText(getViewContext(), R.string.buy_success, Toast.LENGTH_SHORT).show();

                // Package-change listeners are notified before the detail is fetched again.
                NotifyWrapper.notifyPackageChanges(getViewContext());

                // After a successful purchase, the detail is requested again with only the video
                // id, and the playlist fields set to null.
                Call<ResponseDTO<VideoDetail>> callGetDetailAfterBuy =
                        ServiceBuilder.getService().getDetailVideoV2(PrefManager.getHeader(getViewContext()),
                                LanguageUltil.getCurrentLanguage(getViewContext()), videoID, null, null, null);
                // The progress shown at the start of the purchase stays visible until this second
                // request finishes, and both of its callbacks hide it.
                BaseCallback<VideoDetail> callbackofCallGetDetail = new BaseCallback<VideoDetail>() {
                    @Override
                    public void onError(String e, String httpCode) {
                        getViewContext().hideProgress();
                    }

                    @Override
                    public void onResponse(VideoDetail videoDetail) {
                        getViewContext().hideProgress();
                        // This path does not update mCurrentVideoId or call setData. Only the
                        // streams go to the view, after the SMS-confirm flag is refreshed.
                        if (videoDetail != null) {
                            if (videoDetail.getStreams() != null && videoDetail.getStreams().getPopup() != null) {
                                PrefManager.setIsConfirmSms(getViewContext(), videoDetail.getStreams().getPopup().getIsConfirmSms());
                            }
                            // load video stream
                            mView.initLinkStreamAfterBuy(videoDetail.getStreams());
                        }
                    }
                };
                callGetDetailAfterBuy.enqueue(callbackofCallGetDetail);

                // The registration analytics event is sent after the follow-up request is
                // enqueued, without waiting for it.
                LogNomalParameters parameters = new LogNomalParameters();
                parameters.setPackageId(idGoiCuoc);
                LoggingUtils.packageRegisterAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), parameters);
            }
        };
        call.enqueue(callbackRegPackage);
    }

    /**
     * Shared callback for addToWatchLater. On success it hides progress and toasts the server
     * message; on failure it also forwards the error to the view.
     */
    private NoDataCallBack<JsonElement> mCallbackWatchLater = new NoDataCallBack<JsonElement>() {
        @Override
        public void onError(String errorCode, String message) {
            getViewContext().hideProgress();
            mView.onRequestError(errorCode, message);
            Log.e("VideoDetailFmPresenter", message);
        }

        @Override
        public void onSuccess(String message, String httpCode) {
            getViewContext().hideProgress();
            Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void postLikeComment(Content.Type type, String contentId, String commentId, final boolean isLikeSubComment) {
        String language = LanguageUltil.getCurrentLanguage(getViewContext());
        String token = PrefManager.getHeader(getViewContext());
        Call<ResponseDTO<ResponseLikeUnlike>> call = ServiceBuilder.getService().postLikeComment(token, language, type, contentId, commentId);
        call.enqueue(new BaseCallback<ResponseLikeUnlike>() {
            @Override
            public void onError(String e, String httpCode) {
            }

            @Override
            public void onResponse(ResponseLikeUnlike responseLikeUnlike) {
                // isLikeSubComment is passed through so the view can update either a top-level
                // comment or a reply.
                mView.likeCommentRepondse(responseLikeUnlike, isLikeSubComment);
            }
        });
    }

    @Override
    public void initVideo(String video_id, String track) {
        String token = PrefManager.getHeader(getViewContext());
        // The init response supplies a user time and a session string. The session is handed to
        // the view as the track argument of callKPITrace.
        InitCallback callback = new InitCallback() {
            @Override
            public void onSuccess(int userTime, String session) {
                // A userTime of 0 is replaced by 10, so callKPITrace never receives 0 from here.
                // For example, a server value of 0 gives 10, while 30 stays 30.
                if (userTime == 0) {
                    userTime = 10;
                }
                Logger.d("dev2", "xxxx mView callKPITrace, fr= " + userTime + " token= " + session);
                mView.callKPITrace(userTime, session);
            }

            @Override
            public void onError(String e, String httpCode) {

            }
        };
        // The request sends the video id and track with the app's versionName, which may be null,
        // and the fixed platform string "Android".
        ServiceBuilder.getService().getInit(
                token,
                LanguageUltil.getCurrentLanguage(getViewContext()),
                video_id,
                track,
                getVersionCode(),
                "Android"
        ).enqueue(callback);
    }

    @Override
    public void traceKPI(InputTrace input) {
        // When the network check fails, the trace is dropped without a request.
        if (!NetworkUtils.checkNetwork(getViewContext())) {
            return;
        }
        String token = PrefManager.getHeader(getViewContext());
        // The fields map one to one from InputTrace, except the buffer duration, which is
        // converted to a string by getStringDouble.
        Call<ResponseDTO<JsonElement>> call = ServiceBuilder.getService().traceKPI(
                token,
                LanguageUltil.getCurrentLanguage(getViewContext()),
                input.getToken(),
                input.getDuration_watching(),
                input.getPause_times(),
                input.getSeek_time(),
                input.getWait_time(),
                input.getStringDouble(input.getDuration_buffer()),
                input.getCurrent_time(),
                input.getInit_time(),
                input.getBufferTimeOver3s(),
                input.getBandwidth(),
                input.getBandwidth_avg()
        );
        // Both results are ignored, so the trace is fire-and-forget.
        NoDataCallBack<JsonElement> callBack = new NoDataCallBack<JsonElement>() {
            @Override
            public void onSuccess(String message, String code) {

            }

            @Override
            public void onError(String e, String httpCode) {

            }
        };
        call.enqueue(callBack);
    }

    /**
     * Returns the installed versionName, or null if the lookup throws; the exception is logged,
     * not rethrown.
     */
    private String getVersionCode() {
        String version = null;
        try {
            version = getViewContext().getPackageManager()
                    .getPackageInfo(getViewContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.info(e);
        }
        return version;
    }

    @Override
    public void deleteComment(final String idComment, final int positionAdapterComment, final boolean isDeleteSubComment, final int positionAdapterOutside) {
        // Nothing is sent until the user picks OK in the popup; only the OK item builds the delete
        // request.
        final MyPopup popup = new MyPopup();
        List<PopupActionItem> items = new ArrayList<>();
        items.add(new PopupActionItem(popup, R.string.ok) {
            @Override
            public void execute() {
                Call<ResponseDTO<JsonElement>> call = ServiceBuilder.getService().deleteComment(PrefManager.getHeader(getViewContext()), LanguageUltil.getCurrentLanguage(getViewContext()), idComment);
                NoDataCallBack<JsonElement> callback = new NoDataCallBack<JsonElement>() {
                    @Override
                    public void onError(String e, String httpCode) {

                    }

                    @Override
                    public void onSuccess(String message, String httpCode) {
                        // httpCode must be numeric, because Integer.parseInt throws on any other
                        // string. The message is toasted for every code, but the view removes the
                        // comment only on 200.
                        int code = Integer.parseInt(httpCode);
                        Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
                        if (code == 200) {
                            // The adapter positions and the sub-comment flag are passed back
                            // unchanged, so the view can find the row it asked about.
                            mView.deleteCommentSuccess(positionAdapterComment, isDeleteSubComment, positionAdapterOutside);
                        }
                    }
                };
                call.enqueue(callback);
            }
        });
        items.add(PopupActionItem.newCancelInstanceFollow(popup, R.color.popup_button_focus));

        String content = getViewContext().getString(R.string.msg_confirm_delete_comment);
        // The popup has no title, only the confirmation text, and needs the view context to be a
        // HomeBoxActivity.
        popup.init(getViewContext(), null, content, items);
        popup.show(((HomeBoxActivity) getViewContext()).getSupportFragmentManager());
    }

    @Override
    public void editComment(String idComment, final String content, final int positionEdit, final boolean editFromSubComment, final boolean isEditSubComment) {
        // Editing has no confirmation step.
        Call<ResponseDTO<JsonElement>> call = ServiceBuilder.getService().updateComment(PrefManager.getHeader(getViewContext()), LanguageUltil.getCurrentLanguage(getViewContext()), idComment, content);
        BaseCallback<JsonElement> callback = new BaseCallback<JsonElement>() {
            @Override
            public void onError(String e, String httpCode) {

            }

            @Override
            public void onResponse(JsonElement jsonElement) {
                // The view is updated with the content that was sent, not with text returned by
                // the server.
                mView.editCommentSuccess(positionEdit, content, editFromSubComment, isEditSubComment);
            }
        };
        call.enqueue(callback);
    }
}
