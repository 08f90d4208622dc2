/*
 * Drives the top half of the video detail panel. It configures the shared player controller, turns
 * presenter callbacks into player changes, and hands comment, like, follow and retry events on to
 * the bottom fragment btom, which setBottom must attach first. setData is the main entry point: it
 * stores the detail and then either starts a countdown or processes the streams and builds the
 * landscape row of related videos. A static Timer sends KPI traces on the UI thread every few
 * seconds. callKPITrace replaces that timer, and onVideoPlayEnd, resetTimerKpi and closeVideo
 * cancel it. The static mInstance always points at the fragment most recently made by newInstance.
 */
package com.jalrolix.myclip_laos.screen.miniplay;

import android.graphics.Point;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.pedrovgs.DraggablePanel;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.DeviceUtils;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.RecyclerUtils;
import com.jalrolix.myclip_laos.media.player.PlayerController;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.dto.AppSettings;
import com.jalrolix.myclip_laos.network.dto.Comment;
import com.jalrolix.myclip_laos.network.dto.ResponseLikeUnlike;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.InputTrace;
import com.jalrolix.myclip_laos.network.dto.v2.Streams;
import com.jalrolix.myclip_laos.network.dto.v2.VideoDetail;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.chanel.ChannelFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.your_video.YourVideoFragment;
import com.jalrolix.myclip_laos.screen.v2.videodetail.TopPlayerFmBase;
import com.jalrolix.myclip_laos.screen.v2.videodetail.VideoDetailFmPresenter;
import com.jalrolix.myclip_laos.screen.v2.videodetail.VideoDetailFmPresenterImpl;
import com.jalrolix.myclip_laos.screen.v2.videodetail.VideoDetailFmView;
import com.jalrolix.myclip_laos.screen.v2.videodetail.adapter.VideoLandScapeAdapter;
import com.jalrolix.myclip_laos.service.DownloadService;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TopVideoPlayerFragment extends TopPlayerFmBase<VideoDetailFmPresenter,HomeBoxActivity>
        implements VideoDetailFmView, PlayerController.OnReportSelectionListener {

    /**
     * Replaced on every newInstance call. getInstance returns it, and onReloadVideoDetails and the
     * full-screen exits in the navigation methods go through it rather than through this.
     */
    private static TopVideoPlayerFragment mInstance;
    /**
     * Set only by setData, and only when both the VideoDetail and its getDetail() are non-null.
     * Until then it stays null, and several methods return early.
     */
    private VideoDetail mVideoDetail = null;

    /**
     * Assigned only in setBottom by casting bottomPlayerFragmentBase. Every forwarding callback
     * below dereferences it.
     */
    private BottomPlayerFragmentVideo btom;
    /**
     * Static, so it is shared by all instances of this fragment. Each method that replaces it
     * cancels the old one first, so at most one KPI schedule runs.
     */
    private static Timer timer;
    /**
     * Started in getLayoutId and stopped in setData, so it measures the time from layout lookup to
     * the first accepted video detail.
     */
    private Trace myTrace;

    /**
     * For maxLength 5 this returns a value from 0 to 4. For maxLength 1 or less it returns 0
     * without drawing a random number.
     */
    private int getRandomPosition(int maxLength) {
        int nextPage = 0;
        if (maxLength > 1) {
            nextPage = new SecureRandom().nextInt(maxLength);
        }
        Log.e("Random ", "next video " + nextPage);
        return nextPage;
    }

    /**
     * Each call overwrites the static mInstance, so getInstance no longer returns earlier
     * fragments.
     */
    public static synchronized TopVideoPlayerFragment newInstance() {
        mInstance = new TopVideoPlayerFragment();
        return mInstance;
    }

    @Override
    public void onRequestError(String code, String message) {
        super.onRequestError(code, message);
        // The base class handles the error first, then the server message is shown as a short
        // toast.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public synchronized void callKPITrace(int timeTrace, String token) {
        Logger.e("kpi_trace", "xxxx run here 1");
        // A non-positive period falls back to 10 seconds. With 0, the schedule below uses 10 *
        // 1000 = 10000 ms.
        if (timeTrace <= 0) timeTrace = 10;
        mPlayerController.getInputTrace().refreshInputTrace();
        mPlayerController.getInputTrace().setToken(token);
        mPlayerController.resetTimeCount();
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so the controller and
                // presenter work is posted to the UI thread.
                getViewContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // compared against whole seconds, stored with fractional seconds
                        if (mPlayerController.getInputTrace().getCurrent_time().compareTo((double) (mPlayerController.getCurrentTime() / 1000L)) != 0) {
                            // With currentTime 12345 ms, the check compares against 12.0 while
                            // 12.345 is stored. The two differ, so the setter runs again on later
                            // ticks unless playback sits exactly on a whole second.
                            mPlayerController.getInputTrace().setCurrent_time((double) mPlayerController.getCurrentTime() / 1000);
                        }
                        mPlayerController.setDurationTime();
                        // A trace is sent only when the input has changed since the last send.
                        // setChange(false) after sending stops unchanged state from being sent
                        // again on the next tick.
                        if (mPlayerController != null && mPlayerController.getInputTrace() != null && mPlayerController.getInputTrace().isChange()) {
                            Logger.d("trace", mVideoDetail.getNextId() + "");
                            InputTrace inputTrace = mPlayerController.getInputTrace();
                            if(mPlayerController.bandwidthRangeCount>0){
                                // Both fields are sample averages divided by 1024. For example,
                                // bandwidthRange 2048000 over 4 samples gives 512000 / 1024 = 500.
                                // The total counters are never reset here, so bandwidth_avg
                                // averages over every sample so far.
                                inputTrace.setBandwidth((mPlayerController.bandwidthRange/mPlayerController.bandwidthRangeCount)/1024);
                                inputTrace.setBandwidth_avg((mPlayerController.bandwidthTotal/mPlayerController.bandwidthTotalCount)/1024);

                            }
                            // The range counters are cleared after each send, so the next tick
                            // averages only new samples. They are cleared only when the range sum
                            // is positive.
                            if(mPlayerController.bandwidthRange>0) {
                                mPlayerController.bandwidthRange=0;
                                mPlayerController.bandwidthRangeCount=0;
                            }

                            getPresenter().traceKPI(inputTrace);
                            mPlayerController.getInputTrace().setChange(false);

                        }
                    }
                });
            }
        };
        // The first argument 0 is the initial delay, so the first trace check runs straight away.
        timer.schedule(timerTask, 0, timeTrace * 1000);
    }

    @Override
    public void initLinkStreamAfterBuy(Streams streams) {
        // Streams bought in the app go through the same processStream path as setData, but without
        // the video id argument.
        processStream(streams, true);
    }

    @Override
    public void showPopupPauseDownload( final ObjectDownload objectDownload) {
        MyPopup mPopup;
        mPopup = new MyPopup();
        List<PopupActionItem> popupActionItems = new ArrayList<>();
        popupActionItems.add(new PopupActionItem(mPopup, R.string.ok) {
            @Override
            public void execute() {
                DownloadService.pauseDownload(getContext(), objectDownload);
            }
        });


        popupActionItems.add(PopupActionItem.newCancelInstance(mPopup, R.color.popup_button_focus));
        mPopup.init(getViewContext(), getViewContext().getString(R.string.notification)
                , getResources().getString(R.string.msg_do_you_want_pause_download_video)
                , popupActionItems);
        mPopup.show(getViewContext().getSupportFragmentManager());
    }

    @Override
    public void onPlaylistNotExist(String id) {
        // Falls back to loading the detail of the video id alone, with no extra arguments.
        getPresenter().getVideoDetailV2(PrefManager.getHeader(getViewContext()), id, null, null);
    }


    @Override
    public void deleteCommentSuccess(int commentId, boolean isReplyComment, int mCommentParentPosition) {
        // The bottom fragment owns the comment list, so it removes the deleted entry itself.
        btom.deleteComment(commentId, isReplyComment, mCommentParentPosition);

    }

    @Override
    public void editCommentSuccess(int commentId, String content, boolean isReplyComment, boolean isReply) {
        btom.editCommmentSuccess(commentId, content, isReplyComment, isReply);
    }

    @Override
    protected void firstConfigPlayerController() {
        mPlayerController.setProgressTimeLayoutVisibility(View.VISIBLE);
        mPlayerController.setLiveNowVisibility(View.GONE);
        mPlayerController.setPlayButtonVisibility(View.INVISIBLE);
        mPlayerController.setOnReportSelectionListener(this);


        mPlayerController.setNextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextPreviousClick(true);
            }
        });
        mPlayerController.setPreviousListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextPreviousClick(false);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getViewContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPlayerController.getRecyclerVideoLandscape().setLayoutManager(mLayoutManager);
        RecyclerUtils.addItemDecorationHorizontal(getViewContext(), mPlayerController.getRecyclerVideoLandscape(), (int) getViewContext().getResources().getDimension(R.dimen.padding_5));
    }

    /**
     * btom.shiftVideo picks the target video. A null result ends the method with no player change
     * and no log event. true releases the current player, and false shows the loading state
     * instead.
     */
    private void onNextPreviousClick(boolean next) {
        Boolean isNext = btom.shiftVideo(next);
        if (isNext == null) {
            return;
        }
        if (isNext) {
            mPlayerController.releasePlayer();
        } else {
            setLoadingVideoInfo(true);
        }

        LogNomalParameters logPrarms = new LogNomalParameters();
        // The logged id comes from the detail that is still current, because the new detail
        // arrives later through setData.
        logPrarms.setVideoId(next ? mVideoDetail.getNextId() : mVideoDetail.getPreviousId());

        LoggingUtils.videoPlayNextAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logPrarms);
    }

    @Override
    public synchronized void onVideoPlayEnd() {
        btom.shiftVideo(true);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mPlayerController != null) {
            mPlayerController.cancelTimer();
        }
    }

    @Override
    public void muaGoiCuoc(String packageCode, String serviceCode, String registeService) {
        // Passes the purchase arguments straight to the presenter. reloadAfterBuy and
        // initLinkStreamAfterBuy handle the results.
        getPresenter().dangKyGoiCuoc(packageCode, serviceCode, registeService);

    }

    @Override
    public void onLoadingVideoNetworkDisConnected() {
        // The player shows its disconnected layout, and the bottom half shows a retry layout.
        updateLayoutNetWorkDisconnected();
        btom.showRetryLayout();
    }

    @Override
    public void onLandscapeConfig(int width, int height) {
        // The landscape row is built only when related content exists. The sizes are divided by 3
        // inside setupVideoRelation.
        if (hasVideoRelated()) {
            setupVideoRelation(width, height);
        }
    }

    @Override
    public boolean hasVideoRelated() {
        // true only when every link in the related chain is non-null and the content list has at
        // least one item.
        return mVideoDetail != null && mVideoDetail.getRelateds() != null && mVideoDetail.getRelateds().getContent() != null && mVideoDetail.getRelateds().getContent().size() != 0;
    }

    @Override
    public boolean hasPreviousVideo() {
        if (mVideoDetail == null) return false;
        if (mVideoDetail.getmVideoOfPlaylistDto() != null && mVideoDetail.getmVideoOfPlaylistDto().getContent() != null && !mVideoDetail.getmVideoOfPlaylistDto().getContent().isEmpty()) {
            return getPlayerController().isPreviousVisible();
        }
        return !(mVideoDetail.getPreviousId() == null || "".equals(mVideoDetail.getPreviousId()) || "0".equals(mVideoDetail.getPreviousId().trim()));
    }


    @Override
    public boolean hasNextVideo() {
        if (mVideoDetail == null) return false;
        if (mVideoDetail.getmVideoOfPlaylistDto() != null && mVideoDetail.getmVideoOfPlaylistDto().getContent() != null && !mVideoDetail.getmVideoOfPlaylistDto().getContent().isEmpty()) {
            return getPlayerController().isNextVisible();
        }
        return !(mVideoDetail.getNextId() == null || "".equals(mVideoDetail.getNextId()) || "0".equals(mVideoDetail.getNextId().trim()));
    }

    @Override
    public void onReloadVideoDetails() {
        if (PrefManager.getAcceptLossData(getViewContext()) == 1) {
            Log.e("onReloadVideoDetails", "onAcceptLostData");
            getInstance().getPresenter().getDetailVideoAcceptLostData(PrefManager.getHeader(getViewContext()), mVideoDetail.getDetail().getId(), null, null, null, "1");
        } else {
            Log.e("onReloadVideoDetails", "ReloadVideoDetail");
            getInstance().getPresenter().getVideoDetailV2(PrefManager.getHeader(getViewContext()), mVideoDetail.getDetail().getId(), null, null);
        }
    }


    @Override
    public void callKPIInit(String videoUrl) {
        Logger.e("kpi_trace", "xxxx callKPIInit videoUrl= " + videoUrl + " TopVideoPlayerFragment");
        getPresenter().initVideo(mId, videoUrl);
    }

    /**
     * Toggles the timer. An existing timer is cancelled and set to null. A null timer is replaced
     * by a fresh, unscheduled Timer.
     */
    public synchronized void resetTimerKpi() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        } else {
            timer = new Timer();
        }
    }

    /**
     * Each related item is sized at a third of the given screen size. For example, 1080 x 1920
     * gives 360 x 640 per item.
     */
    void setupVideoRelation(int deviceWidth, int deviceHeigth) {
        if (mVideoDetail != null && mVideoDetail.getRelateds() != null) {
            VideoLandScapeAdapter videoLandScapeAdapter = new VideoLandScapeAdapter(getViewContext(), mVideoDetail.getRelateds().getContent(), deviceWidth / 3, deviceHeigth / 3);
            videoLandScapeAdapter.setOnVideoLanscapeClick(new VideoLandScapeAdapter.OnVideoLanscapeClick() {
                @Override
                public void onVideoClick(Content model) {
                    Logger.e("video_relation","state =="+mPlayerController.getBottomSheetBehavior().getState());
                    // 4: bottom sheet collapsed
                    if(mPlayerController.getBottomSheetBehavior().getState()!=4){
                        // Clicks are ignored while the bottom sheet state is 4. Otherwise the
                        // cover is shown in the wait-to-play layout, and btom loads the chosen
                        // content.
                        mPlayerController.updateLayoutPlayWaitToPlayNextVideoAuto(model.getCoverImage());
                        btom.contentRelatedClick(model);
                    }
                }
            });

            mPlayerController.getRecyclerVideoLandscape().setAdapter(videoLandScapeAdapter);

        }
    }

    public void initPlayerBeforePlay(String coverImage, String title) {
        // Shows the given cover in the layout used while waiting for a clicked video to start.
        mPlayerController.updateLayoutPlayWaitToPlayNextVideoClick(coverImage);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ONRESUME","TOPVIDEO");
    }

    @Override
    protected int getLayoutId() {
        myTrace = FirebasePerformance.getInstance().newTrace("Android_ChiTietVideo");

        myTrace.start();
        return R.layout.fragment_top_player_video;
    }

    @Override
    public void setData(VideoDetail videoDetail) {
        if (videoDetail == null) {
            return;
        }
        if (videoDetail.getDetail() == null) {
            return;
        }
        mVideoDetail = videoDetail;
        setLoadingVideoInfo(false);
        mPlayerController.setPlayButtonVisibility(View.VISIBLE);
        if (videoDetail.getDetail().getmShowTimes() > 0 && videoDetail.getStreams().getErrorCode() == 200) {
            mPlayerController.countDownTime(videoDetail.getDetail().getId(), videoDetail.getDetail().getmShowTimes());
            mPlayerController.setStateListener(this);
        } else {
            if (mPlayerController != null) {
                mPlayerController.cancelTimer();
                mPlayerController.hideCountDown();
            }
            mPlayerController.resetTimeCount();
            String videoId = mVideoDetail.getDetail().getId();
            // The id is stored before processStream so that it is already in place when the stream
            // is handled.
            setId(videoId);
            setCoverUrl(videoDetail.getDetail().getCoverImage());
            setTitle(videoDetail.getDetail().getName());
            setSubTitle(videoDetail.getDetail().getDescription());

            processStream(videoDetail.getStreams(), true, videoId);
            // The device size feeds the related-item sizing in setupVideoRelation.
            Point deviceSize = DeviceUtils.getDeviceSize(getActivity());

            setupVideoRelation(deviceSize.x, deviceSize.y);
            updatePlayerCover();
        }
        // stop is called on every accepted setData, not only the first one.
        if (myTrace != null) {
            myTrace.stop();
        }
        // The bottom fragment receives every accepted detail, whichever branch ran above.
        btom.setVideoDetail(videoDetail);

    }

    @Override
    public void setComments(List<Comment> comments) {
        btom.setComment(comments);
    }


    @Override
    public void doRefreshLike(int position) {
        btom.refreshLike(position);
    }

    @Override
    public void onFollowChannelError(String message) {
        Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFollowChannelSuccess() {
        btom.onFollowChannelSuccess();
    }

    @Override
    public void reloadComment(Comment comment, boolean isNewComment) {
        btom.refreshCommentAfterPost(comment, isNewComment);
    }

    @Override
    public void dontPlayNextVideo() {
        // Clears the controller's loading-next flag, so the player does not go on to another
        // video.
        mPlayerController.setIsLoadingNextVideo(false);
    }

    @Override
    public void showRetryLayout() {
        btom.showRetryLayout();
    }

    @Override
    public void likeCommentRepondse(ResponseLikeUnlike responseLikeUnlike, boolean isReply) {
        btom.onLikeCommentResult(responseLikeUnlike, isReply);
    }

    @Override
    public void doLoadVideoStream(Streams item) {
        if (mVideoDetail == null) return;
        Log.e("GETDETAIL", "loadVideoStream");

        getPresenter().getVideoDetailV2(PrefManager.getHeader(getViewContext()), mVideoDetail.getDetail().getId(), null, null);
        LogNomalParameters logPrarms = new LogNomalParameters();
        logPrarms.setVideoId(mVideoDetail.getDetail().getId());
        logPrarms.setVideoName(mVideoDetail.getDetail().getName());
        LoggingUtils.videoClickAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logPrarms);
    }

    /**
     * Returns whatever newInstance created last, or null if it has never been called.
     */
    public static TopVideoPlayerFragment getInstance() {
        return mInstance;
    }

    @Override
    public VideoDetailFmPresenter onCreatePresenter() {
        return new VideoDetailFmPresenterImpl(this);
    }


    public void gotoChanelDetail(int chanelId, String chanelName) {
        // Leaves full screen first if needed, resets the player configuration, then adds the
        // channel fragment. minimize is posted 100 ms later on this thread's looper, after the
        // fragment has been added.
        if (mVideoDetail == null) return;
        if (DraggablePanel.getInstance() != null && DraggablePanel.getInstance().getIsVideoFullScreen()) {
            getInstance().getPlayerController().getMediaController().fullScreenClick();
            DraggablePanel.getInstance().setVideoFullScreen(false);
            DraggablePanel.getInstance().setTopHeigthDefault();
        }
        mPlayerController.onConfigChange(mVideoDetail.getDetail().getType(), 1);
        ChannelFragment customFragment =
                ChannelFragment.newInstance(String.valueOf(chanelId), chanelName, "", false);
        HomeBoxActivity.getInstance().addChildFragment(customFragment);
        Handler handler = new Handler();
        // onMinimized runs before the panel minimizes. The panel check is done again because its
        // singleton may change before the delay ends.
        handler.postDelayed(new Runnable() {
            public void run() {
                onMinimized();
                if (DraggablePanel.getInstance() != null) {
                    DraggablePanel.getInstance().minimize();

                }
            }
        }, 100);

    }

    public void gotoAnotherFragment(int type) {
        if (mVideoDetail == null) return;
        if (DraggablePanel.getInstance() != null && DraggablePanel.getInstance().getIsVideoFullScreen()) {
            getInstance().getPlayerController().getMediaController().fullScreenClick();
            DraggablePanel.getInstance().setVideoFullScreen(false);
            DraggablePanel.getInstance().setTopHeigthDefault();
        }
        mPlayerController.onConfigChange(mVideoDetail.getDetail().getType(), 1);
        // Type 0 opens the owner's channel, 1 the download screen and 2 the user's video list. Any
        // other value adds nothing but still minimizes the panel.
        switch (type) {
            case 0:
                ChannelFragment customFragment =
                        ChannelFragment.newInstance(String.valueOf(mVideoDetail.getDetail().getOwner().getId()), mVideoDetail.getDetail().getOwner().getName(), "", false);
                HomeBoxActivity.getInstance().addChildFragment(customFragment);
                break;
            case 1:

                HomeBoxActivity.getInstance().goToDownloadFragment();
                break;
            case 2:
                HomeBoxActivity.getInstance().addChildFragment(new YourVideoFragment());
                break;
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                onMinimized();
                if (DraggablePanel.getInstance() != null) {
                    DraggablePanel.getInstance().minimize();
                }
            }
        }, 100);

    }

    @Override
    public void reloadAfterBuy() {
        onReloadVideoDetails();
    }

    @Override
    public void onReportSelected(int position) {
        AppSettings appSettings = PrefManager.getSettings(getActivity());
        if (appSettings == null) {
            Log.e("report", "appSetting is null");
            Toast.makeText(getActivity(), getActivity().getString(R.string.error_cant_report_now), Toast.LENGTH_SHORT).show();
            return;
        }

        List<AppSettings.FeedBack> feedBacks = appSettings.getFeedBacks();
        if (feedBacks == null || feedBacks.size() == 0) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.error_cant_report_now), Toast.LENGTH_SHORT).show();
            return;
        }


        // Without a loaded detail the report is dropped silently, with no toast.
        if (mVideoDetail == null) return;
        String header = PrefManager.getHeader(getActivity());
        AppSettings.FeedBack feedBack = feedBacks.get(position);
        
        ServiceBuilder.getService().reportContentError(header, LanguageUltil.getCurrentLanguage(getViewContext()),
                String.valueOf(feedBack.getId()), feedBack.getContent(),
                mVideoDetail.getDetail().getId(), getType()).enqueue(new BaseCallback<Object>() {
            @Override
            public void onError(String code, String message) {
                // The request's own error message is shown. Success shows a fixed confirmation
                // string instead.
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Object response) {
                Toast.makeText(getActivity(), getString(R.string.send_report_successful), Toast.LENGTH_SHORT).show();

            }
        });
    }

    public void setBottom() {
        // Must run before any presenter callback that forwards to btom. The cast assumes the base
        // class holds a BottomPlayerFragmentVideo.
        btom = (BottomPlayerFragmentVideo) bottomPlayerFragmentBase;
    }

    @Override
    protected void closeVideo() {
        super.closeVideo();

        if (timer != null) {
            timer.cancel();
        }
        if (mPlayerController != null) {
            mPlayerController.cancelTimer();
        }
    }


    @Override
    public void onCountDownEnd(String id) {
        getPresenter().getVideoDetailV2(PrefManager.getHeader(getViewContext()), mVideoDetail.getDetail().getId(), null, null);
    }

    @Override
    public Content.Type getType() {
        return null;
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onLikeVideoError() {

    }
}
