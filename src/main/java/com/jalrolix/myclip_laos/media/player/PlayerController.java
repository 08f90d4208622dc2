package com.jalrolix.myclip_laos.media.player;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.network.dto.AppSettings;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.InputTrace;

import java.util.List;

/**
 * The view side of the player. It inflates R.layout.layout_player_controller into the player root,
 * builds a MobiPlayer for each video given to init, and turns the player's states into
 * StateListener calls, loading/cover/retry/countdown layouts and playback KPIs (InputTrace and the
 * bandwidth sums the KPI timer of TopVideoPlayerFragment reads).
 */
public class PlayerController implements MobiPlayer.Listener {
    private static final String TAG = PlayerController.class.getSimpleName();
    private static final long TICK_MS = 1000;

    public enum VideoType {
        OFFLINE, VIDEOONLINE, PLAYLIST
    }

    public interface StateListener {
        void onIdle();

        void onPreparing();

        void onBuffering();

        void onReady();

        void onEnd();

        /**
         * The countdown started by countDownTime reached zero for the video with this id.
         */
        void onCountDownEnd(String id);
    }

    public interface OnRetryLoadVideo {
        void onRetryLoad();
    }

    public interface OnReportSelectionListener {
        /**
         * position indexes the feedback list of the stored AppSettings.
         */
        void onReportSelected(int position);
    }

    /**
     * Bit rate estimates (bits/s) summed since the KPI timer last cleared them, and summed over the
     * whole controller life for the average; the counts are the number of estimates in each sum.
     */
    public double bandwidthRange;
    public int bandwidthRangeCount;
    public double bandwidthTotal;
    public int bandwidthTotalCount;

    private final Activity mActivity;
    private final BaseActivity mContext;
    private final AspectRatioFrameLayout mVideoFrame;
    private final TextureView mSurfaceView;
    private final View mShutterView;
    private final PlayerView mPlayerView;
    private final Unbinder mUnbinder;
    private final CustomMediaController mMediaController;
    private final InputTrace mInputTrace = new InputTrace();
    private final Handler mHandler = new Handler();

    private final TextView mTitleTv;
    private final ImageView mVolumeIv;
    private final ImageView mLockIv;
    private final ImageView mCoverIv;
    private final View mLoadingView;
    private final View mRetryLayout;
    private final View mCountDownLayout;
    private final TextView mCountDownTv;
    private final View mRelatedSheet;
    private final RecyclerView mRecyclerVideoLandscape;
    private final BottomSheetBehavior mBottomSheetBehavior;

    private MobiPlayer mPlayer;
    private Uri mUri;
    private DefaultDrmSessionManager mDrmSessionManager;
    private long mResumePositionMs;

    private StateListener mStateListener;
    private OnRetryLoadVideo mOnRetryLoadVideo;
    private OnReportSelectionListener mOnReportSelectionListener;
    private CountDownTimer mCountDownTimer;

    private boolean mMute;
    private boolean mLockLandscape;
    private boolean mIsLoadingVideoInfo;
    private boolean mFirstReady;
    private long mPrepareStartMs;
    private long mBufferStartMs;
    private long mWatchedMs;

    private final AnalyticsListener mBandwidthListener = new AnalyticsListener() {
        @Override
        public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
            bandwidthRange += bitrateEstimate;
            bandwidthRangeCount++;
            bandwidthTotal += bitrateEstimate;
            bandwidthTotalCount++;
        }
    };

    /**
     * Every second while a player exists: adds played time to the KPI watch time and refreshes the
     * controls.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) return;
            if (mPlayer.getPlaybackState() == MobiPlayer.STATE_READY && mPlayer.getPlayWhenReady()) {
                mWatchedMs += TICK_MS;
            }
            mMediaController.updateProgress();
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    /**
     * playerRoot receives the controller layout (whose root is a FrameLayout). The subtitle view is
     * not used: the PlayerView renders its own.
     */
    public PlayerController(Activity activity, ViewGroup playerRoot, AspectRatioFrameLayout videoFrame, TextureView surfaceView,
                            SubtitleView subtitleView, View shutterView, String coverUrl, BaseActivity context,
                            VideoType videoType, PlayerView playerView) {
        mActivity = activity;
        mContext = context;
        mVideoFrame = videoFrame;
        mSurfaceView = surfaceView;
        mShutterView = shutterView;
        mPlayerView = playerView;
        mPlayerView.setUseController(false);
        mInputTrace.setContext(context);

        FrameLayout root = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.layout_player_controller, playerRoot, false);
        playerRoot.addView(root);
        mUnbinder = ButterKnife.bind(this, root);
        mMediaController = new CustomMediaController(activity, root, mInputTrace);

        mTitleTv = root.findViewById(R.id.player_title_tv);
        mVolumeIv = root.findViewById(R.id.volume);
        mLockIv = root.findViewById(R.id.player_lock_iv);
        mCoverIv = root.findViewById(R.id.player_cover_iv);
        mLoadingView = root.findViewById(R.id.player_loading_pb);
        mRetryLayout = root.findViewById(R.id.player_retry_layout);
        mCountDownLayout = root.findViewById(R.id.player_count_down_layout);
        mCountDownTv = root.findViewById(R.id.player_count_down_tv);
        mRelatedSheet = root.findViewById(R.id.player_related_sheet);
        mRecyclerVideoLandscape = root.findViewById(R.id.player_related_rv);
        mBottomSheetBehavior = BottomSheetBehavior.from(mRelatedSheet);

        View reportIv = root.findViewById(R.id.player_report_iv);
        View qualityIv = root.findViewById(R.id.player_quality_iv);
        // Offline files have nothing to report and a single quality.
        reportIv.setVisibility(videoType == VideoType.OFFLINE ? View.GONE : View.VISIBLE);
        qualityIv.setVisibility(videoType == VideoType.OFFLINE ? View.GONE : View.VISIBLE);
        reportIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();
            }
        });
        qualityIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    mPlayer.showPopupQuality(mActivity.getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_video),
                            MobiPlayer.TYPE_VIDEO);
                }
            }
        });
        mLockIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockLandscape = !mLockLandscape;
                mLockIv.setSelected(mLockLandscape);
            }
        });
        root.findViewById(R.id.player_retry_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRetryLayout.setVisibility(View.GONE);
                showProgress();
                if (mOnRetryLoadVideo != null) mOnRetryLoadVideo.onRetryLoad();
            }
        });

        applyOrientation(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, false);
        loadCover(activity, coverUrl);
    }

    /**
     * Plays uri from the start (seekTo may follow). The content type is not needed: MobiPlayer
     * infers it from the uri. The cover shows until the first frame is ready.
     */
    public void init(Uri uri, int contentType, DefaultDrmSessionManager drmSessionManager, String coverUrl,
                     boolean hasNext, boolean hasPrevious) {
        releasePlayer();
        cancelTimer();
        hideCountDown();
        mRetryLayout.setVisibility(View.GONE);
        mIsLoadingVideoInfo = false;
        mUri = uri;
        mDrmSessionManager = drmSessionManager;
        if (coverUrl != null) loadCover(mActivity, coverUrl);
        setNextVisibility(hasNext ? View.VISIBLE : View.GONE);
        setPreviousVisibility(hasPrevious ? View.VISIBLE : View.GONE);
        preparePlayer(true);
    }

    /**
     * Builds a new player for the current uri at the remembered position; nothing without a uri.
     */
    public void preparePlayer(boolean playWhenReady) {
        if (mUri == null) return;
        releaseMobiPlayer();
        mFirstReady = false;
        mBufferStartMs = 0;
        mPrepareStartMs = SystemClock.elapsedRealtime();
        mShutterView.setVisibility(View.VISIBLE);
        if (mStateListener != null) mStateListener.onPreparing();
        showProgress();
        mPlayer = new MobiPlayer(mActivity, mContext, mDrmSessionManager, mPlayerView, mUri, mSurfaceView, mVideoFrame);
        // The quality chosen in Settings caps the video height at its name (e.g. "480"); Auto leaves
        // ExoPlayer's adaptive choice.
        int quality = PrefManager.getSettingQuality(mContext);
        if (quality != AppSettings.Quality.AUTO && quality < PrefManager.getSettings(mContext).getQualities().size()) {
            int height = Integer.parseInt(PrefManager.getSettings(mContext).getQualities().get(quality).getName());
            mPlayer.getTrackSelector().setParameters(
                    mPlayer.getTrackSelector().buildUponParameters().setMaxVideoSize(Integer.MAX_VALUE, height));
        }
        mPlayer.addListener(this);
        mPlayer.getPlayer().addAnalyticsListener(mBandwidthListener);
        mPlayer.setMute(mMute);
        if (mResumePositionMs > 0) mPlayer.seekTo(mResumePositionMs);
        mPlayer.setPlayWhenReady(playWhenReady);
        mMediaController.setPlayer(mPlayer);
        mHandler.removeCallbacks(mTicker);
        mHandler.postDelayed(mTicker, TICK_MS);
    }

    private void releaseMobiPlayer() {
        mHandler.removeCallbacks(mTicker);
        if (mPlayer != null) {
            mPlayer.removeListener(this);
            mPlayer.release();
            mPlayer = null;
            mMediaController.setPlayer(null);
        }
    }

    /**
     * Releases the player and forgets the video, so onResume does not bring it back.
     */
    public void releasePlayer() {
        releaseMobiPlayer();
        mUri = null;
        mResumePositionMs = 0;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        mMediaController.updateProgress();
        switch (playbackState) {
            case MobiPlayer.STATE_IDLE:
                if (mStateListener != null) mStateListener.onIdle();
                break;
            case MobiPlayer.STATE_BUFFERING:
                showProgress();
                // A buffering after the first frame is a rebuffering wait.
                if (mFirstReady && mBufferStartMs == 0) {
                    mBufferStartMs = SystemClock.elapsedRealtime();
                    mInputTrace.setWait_time();
                }
                if (mStateListener != null) mStateListener.onBuffering();
                break;
            case MobiPlayer.STATE_READY:
                hideProgress();
                mShutterView.setVisibility(View.GONE);
                mCoverIv.setVisibility(View.GONE);
                if (!mFirstReady) {
                    mFirstReady = true;
                    mInputTrace.setInit_time((SystemClock.elapsedRealtime() - mPrepareStartMs) / 1000d);
                } else if (mBufferStartMs > 0) {
                    mInputTrace.addDuration_buffer((SystemClock.elapsedRealtime() - mBufferStartMs) / 1000d);
                    mBufferStartMs = 0;
                }
                if (mStateListener != null) mStateListener.onReady();
                break;
            case MobiPlayer.STATE_ENDED:
                hideProgress();
                mMediaController.show();
                // The next video follows only with the autoplay switch of the detail panel on.
                if (mStateListener != null && PrefManager.getAutoPlay(mContext)) mStateListener.onEnd();
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        Logger.e(TAG, "player error: " + e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The frame ratio comes from the screen size (setAspectRatio), not from the video.
    }

    /**
     * Keeps the position and pauses; onResume plays again.
     */
    public void onPause() {
        if (mPlayer != null) {
            mResumePositionMs = mPlayer.getCurrentPosition();
            mPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Plays again, rebuilding the player at the kept position when there is none or it stopped
     * (an error leaves it idle). Nothing while the next video's details are loading.
     */
    public void onResume() {
        if (mUri == null || mIsLoadingVideoInfo) return;
        if (mPlayer == null || mPlayer.getPlaybackState() == MobiPlayer.STATE_IDLE) {
            if (mPlayer != null) mResumePositionMs = mPlayer.getCurrentPosition();
            preparePlayer(true);
        } else {
            mPlayer.setPlayWhenReady(true);
        }
    }

    public void onDestroy() {
        releasePlayer();
        cancelTimer();
        mHandler.removeCallbacksAndMessages(null);
        mMediaController.destroy();
        mUnbinder.unbind();
    }

    public void pause() {
        if (mPlayer != null) mPlayer.setPlayWhenReady(false);
    }

    public void seekTo(long positionMs) {
        if (mPlayer != null) {
            mPlayer.seekTo(positionMs);
        } else {
            mResumePositionMs = positionMs;
        }
    }

    public long getCurrentTime() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : mResumePositionMs;
    }

    /**
     * The playback position in whole seconds, reported as the resume point of the video.
     */
    public long getWatchTimeInSecond() {
        return getCurrentTime() / 1000;
    }

    public InputTrace getInputTrace() {
        return mInputTrace;
    }

    /**
     * Puts the time played since resetTimeCount into the trace, in seconds.
     */
    public void setDurationTime() {
        mInputTrace.setDuration_watching(mWatchedMs / 1000d);
    }

    public void resetTimeCount() {
        mWatchedMs = 0;
    }

    public void setStateListener(StateListener stateListener) {
        mStateListener = stateListener;
    }

    public void setOnRetryLoadVideoListener(OnRetryLoadVideo listener) {
        mOnRetryLoadVideo = listener;
    }

    public void setOnReportSelectionListener(OnReportSelectionListener listener) {
        mOnReportSelectionListener = listener;
    }

    public void setOnRewindListener(CustomMediaController.OnRewindListener listener) {
        mMediaController.setOnRewindListener(listener);
    }

    /**
     * The reasons are the feedback entries of the stored settings. Without any, the listener gets
     * position 0 at once and decides (TopVideoPlayerFragment then says reporting is not possible).
     */
    private void showReportDialog() {
        if (mOnReportSelectionListener == null) return;
        AppSettings settings = PrefManager.getSettings(mContext);
        List<AppSettings.FeedBack> feedBacks = settings != null ? settings.getFeedBacks() : null;
        if (feedBacks == null || feedBacks.isEmpty()) {
            mOnReportSelectionListener.onReportSelected(0);
            return;
        }
        CharSequence[] items = new CharSequence[feedBacks.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = feedBacks.get(i).getContent();
        }
        new AlertDialog.Builder(mContext).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mOnReportSelectionListener.onReportSelected(which);
            }
        }).show();
    }

    @OnClick(R.id.volume)
    public void onVolumeClick() {
        mMute = !mMute;
        mVolumeIv.setSelected(mMute);
        if (mPlayer != null) mPlayer.setMute(mMute);
    }

    public CustomMediaController getMediaController() {
        return mMediaController;
    }

    public void hideControls() {
        mMediaController.hide();
    }

    public void setNextListener(View.OnClickListener listener) {
        mMediaController.setNextListener(listener);
    }

    public void setPreviousListener(View.OnClickListener listener) {
        mMediaController.setPreviousListener(listener);
    }

    public void setNextVisibility(int visibility) {
        mMediaController.setNextVisibility(visibility);
    }

    public void setPreviousVisibility(int visibility) {
        mMediaController.setPreviousVisibility(visibility);
    }

    public boolean isNextVisible() {
        return mMediaController.isNextVisible();
    }

    public boolean isPreviousVisible() {
        return mMediaController.isPreviousVisible();
    }

    public void setPlayButtonVisibility(int visibility) {
        mMediaController.setPlayButtonVisibility(visibility);
    }

    public void setProgressTimeLayoutVisibility(int visibility) {
        mMediaController.setProgressTimeLayoutVisibility(visibility);
    }

    public void setLiveNowVisibility(int visibility) {
        mMediaController.setLiveNowVisibility(visibility);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        mTitleTv.setVisibility(visibility);
    }

    public void setAspectRatio(float ratio) {
        mVideoFrame.setAspectRatio(ratio);
    }

    public void showProgress() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        mLoadingView.setVisibility(View.GONE);
    }

    public void loadCover(Activity activity, String coverUrl) {
        mCoverIv.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(activity, coverUrl, mCoverIv, true);
    }

    public boolean isLoadingVideoInfo() {
        return mIsLoadingVideoInfo;
    }

    public void setIsLoadingNextVideo(boolean isLoading) {
        mIsLoadingVideoInfo = isLoading;
        if (isLoading) {
            mMediaController.hide();
            showProgress();
        } else {
            hideProgress();
        }
    }

    /**
     * While the details of another video load: the current one stops and its cover shows.
     */
    public void updateLayoutPlayWaitToPlayNextVideoClick(String coverUrl) {
        releasePlayer();
        mRetryLayout.setVisibility(View.GONE);
        loadCover(mActivity, coverUrl);
        setIsLoadingNextVideo(true);
    }

    /**
     * The same, started from the landscape related list, which is folded down first.
     */
    public void updateLayoutPlayWaitToPlayNextVideoAuto(String coverUrl) {
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        updateLayoutPlayWaitToPlayNextVideoClick(coverUrl);
    }

    /**
     * Shows the retry layout; its button calls OnRetryLoadVideo.onRetryLoad.
     */
    public void updateLayoutNetWorkDisconnected() {
        hideProgress();
        mMediaController.hide();
        mRetryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Counts showTimes seconds down on screen, then tells the StateListener (onCountDownEnd).
     */
    public void countDownTime(final String videoId, long showTimes) {
        cancelTimer();
        releasePlayer();
        hideProgress();
        mCountDownLayout.setVisibility(View.VISIBLE);
        mCountDownTv.setText(DateUtils.formatElapsedTime(showTimes));
        mCountDownTimer = new CountDownTimer(showTimes * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountDownTv.setText(DateUtils.formatElapsedTime(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mCountDownTimer = null;
                hideCountDown();
                if (mStateListener != null) mStateListener.onCountDownEnd(videoId);
            }
        }.start();
    }

    public void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    public void hideCountDown() {
        mCountDownLayout.setVisibility(View.GONE);
    }

    public RecyclerView getRecyclerVideoLandscape() {
        return mRecyclerVideoLandscape;
    }

    public BottomSheetBehavior getBottomSheetBehavior() {
        return mBottomSheetBehavior;
    }

    public boolean isLockLandscape() {
        return mLockLandscape;
    }

    public void onConfigurationChanged(Configuration newConfig, boolean hasVideoRelated) {
        applyOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, hasVideoRelated);
    }

    /**
     * Lays the controls out for orientation (a Configuration.ORIENTATION_* value) before leaving
     * the player, with live TV showing the live label instead of the seek bar.
     */
    public void onConfigChange(Content.Type type, int orientation) {
        boolean live = type == Content.Type.LIVETV;
        setLiveNowVisibility(live ? View.VISIBLE : View.GONE);
        setProgressTimeLayoutVisibility(live ? View.GONE : View.VISIBLE);
        applyOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE, false);
    }

    /**
     * Landscape shows the lock button and, with related videos, the folded related list; portrait
     * hides both and drops the lock.
     */
    private void applyOrientation(boolean landscape, boolean hasVideoRelated) {
        mMediaController.updateFullScreen(landscape);
        mLockIv.setVisibility(landscape ? View.VISIBLE : View.GONE);
        if (!landscape) {
            mLockLandscape = false;
            mLockIv.setSelected(false);
        }
        mRelatedSheet.setVisibility(landscape && hasVideoRelated ? View.VISIBLE : View.GONE);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Casting (VISIBLE) hides the local controls.
     */
    public void onMediaButtonVisibility(int visibility) {
        if (visibility == View.VISIBLE) mMediaController.hide();
    }

    public void onMiniPlayer() {
        mMediaController.setEnabled(false);
    }

    public void onMaxiPlayer() {
        mMediaController.setEnabled(true);
    }
}
