/*
 * Base fragment for the top player area of a video detail screen: it owns one PlayerController
 * that plays either a downloaded file or an online stream, and it moves playback to a Cast device
 * whenever a Cast session is connected. For online videos, stream results arrive through
 * processStream, which either starts playback through initPlayer or turns error codes into login
 * dialogs, a token refresh, or purchase and registration popups built by checkToShowPopup.
 * initPlayer then picks playOnCast or playOnPlayer, and validateCastingLayout switches between the
 * casting banner and the player view. Lifecycle callbacks, draggable-panel callbacks, orientation
 * changes and EventBus events keep the player, watch-time reporting and the HomeBoxActivity bars
 * in step. The offline flag is static, so every instance shares it, and onCreateView must set it
 * before the controller is built.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.pedrovgs.DraggableListener;
import com.github.pedrovgs.DraggablePanel;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastSession;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.cast.CastController;
import com.jalrolix.myclip_laos.cast.CustomMediaRouteButton;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.DeviceUtils;
import com.jalrolix.myclip_laos.common.util.DialogUtils;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.event.LoginEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.media.player.CustomMediaController;
import com.jalrolix.myclip_laos.media.player.PlayerController;
import com.jalrolix.myclip_laos.network.dto.DetailPopup;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.PopupStreams;
import com.jalrolix.myclip_laos.network.dto.v2.Streams;
import com.jalrolix.myclip_laos.screen.common.DetailPresenter;
import com.jalrolix.myclip_laos.screen.common.DetailView;
import com.jalrolix.myclip_laos.screen.dialog.DialogGuideLine;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;
import com.jalrolix.myclip_laos.screen.v2.profile.menu.video_dowload.ObjectDownload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Generic over the detail presenter and host activity; it implements the panel's drag callbacks
 * and the controller's retry and playback-state listeners, so the player, panel and presenter all
 * call back into this class.
 */
public abstract class TopPlayerFmBase<P extends DetailPresenter, A extends BaseActivity> extends BaseFragment<P, A>
    implements DetailView<P>, DraggableListener, PlayerController.OnRetryLoadVideo, PlayerController.StateListener {
  private static final String TAG = TopPlayerFmBase.class.getSimpleName();

  /**
   * Width-over-height ratio of the portrait player, 16/9 ≈ 1.78; calculatePlayerHeight applies the
   * same proportion inline as 9/16 of the short screen side.
   */
  public static final float PLAYER_RATIO = 16F / 9F;
  /**
   * Static, so a value set by one fragment's arguments is seen by every instance;
   * initPlayerController, onPause and onResume all branch on it.
   */
  private static boolean isOfflineMode = false;
  /**
   * Stays true until resetContinue clears it; after that seekTo returns early, so no resume
   * position is applied.
   */
  private boolean mNeedToSeek = true;
  protected String mTitle;
  protected String mSubTitle;
  protected String mId;
  protected String mStreamUrl;
  /**
   * Starts as HLS; processStream overwrites it from the stream URL, and the Cast disconnect
   * callback reuses it to restart local playback.
   */
  private int mContentType = C.TYPE_HLS;
  private String mCoverUrl;

  protected PlayerController mPlayerController;

  private boolean mCanPlay = true;

  private CastController.SessionListener mSessionListener;
  /**
   * onDestroy removes all its callbacks, so the delayed orientation task posted by waitToLoadData
   * cannot run after the fragment is destroyed.
   */
  private final Handler mHandler = new Handler();
  /**
   * Last non-null result passed to processStream; popup actions, onPlayerCoverClicked and
   * updateStreamErrorCode read it later, at tap or call time.
   */
  private Streams mStreams;

  private DetailPopup mDetailPopup;

  @BindView(R.id.llMediaRouterButton)
  CustomMediaRouteButton mLandscapeCastBtn;

  @BindView(R.id.cover_penn)
  ImageView mCoverNotLoginIv;

  @BindView(R.id.ll_casting)
  View mCastingLl;

  @BindView(R.id.tv_casting_on)
  TextView mCastingOnTv;

  @BindView(R.id.fl_parent)
  ViewGroup mPlayerRootView;
  @BindView(R.id.video_frame)
  AspectRatioFrameLayout mVideoFrame;
  @BindView(R.id.surface_view)
  TextureView mSurfaceView;
  @BindView(R.id.subtitle_layout)
  SubtitleView mSubtitleLayout;
  @BindView(R.id.shutter_view)
  View mShutterView;
  @BindView(R.id.video_player_view)
  PlayerView mVideoPlayerView;
  /**
   * Only stored through setBottomPlayerFragmentBase; this class never reads it itself.
   */
  protected BottomPlayerFmBase bottomPlayerFragmentBase;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The views are bound after this call, and the controller built below holds references to
    // them, so the order matters.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The controller is built only once, so recreating the view keeps the same instance; the
    // offline flag is set first because initPlayerController branches on it.
    if (mPlayerController == null) {
      setIsOfflineMode(getArguments().getBoolean("OfflineMode"));
      initPlayerController();
    }
    return view;
  }

  @Override
  public void onPrepareLayout() {
    // Schedules the orientation change on HomeBoxActivity, hides the keyboard if that activity
    // exists, then wires the Cast button and session listener.
    waitToLoadData();
    if (HomeBoxActivity.getInstance() != null){
      HomeBoxActivity.getInstance().hideKeyboard();
    }
    initCast();
  }

  /**
   * Removes any earlier listener before creating a new one, so repeated layout preparation never
   * registers two listeners with CastController.
   */
  private void initCast() {
    CastButtonFactory.setUpMediaRouteButton(getContext(), mLandscapeCastBtn);
    if (mSessionListener != null) {
      CastController.getInstance(getActivity()).removeSessionListener(mSessionListener);
    }
    mSessionListener = new CastController.SessionListener() {
      @Override public void onApplicationConnected(CastSession castSession) {
        // The controller's current time goes to playOnCast unchanged, which treats it as
        // milliseconds.
        long currentPosition = mPlayerController.getCurrentTime();
        playOnCast(mId, mStreamUrl, mTitle, mCoverUrl, currentPosition, mSubTitle);
        validateCastingLayout(true, true);
        // Local playback is paused because the Cast receiver now plays the same stream from the
        // same position.
        mPlayerController.pause();
      }

      @Override public void onMediaStatusUpdated() {
      }

      @Override public void onApplicationDisconnected(long currentPosition) {
        // The Cast position arrives in milliseconds, and initPlayer expects seconds: for example
        // 95000 ms becomes 95, which seekTo later turns back into 95000 ms.
        if (mPlayerController != null) {
          mPlayerController.releasePlayer();
        }
        // Local playback restarts only if a stream URL was stored; either way the casting banner
        // is hidden, and the player is treated as playable only when the URL is non-empty.
        if (mStreamUrl != null) {
          initPlayer(mId, Uri.parse(mStreamUrl), mContentType, mTitle, mCoverUrl, currentPosition / 1000, mSubTitle);
        }
        validateCastingLayout(false, !StringUtils.isEmpty(mStreamUrl));
      }

      @Override public void onMediaButtonVisibility(int visibility) {
        if (mPlayerController != null) {
          mPlayerController.onMediaButtonVisibility(visibility);
        }
      }
    };
    CastController.getInstance(getActivity()).addSessionListener(mSessionListener);
  }

  private void waitToLoadData() {
    // After 200 ms, calls setScreenOriention(false) on HomeBoxActivity; onDestroy makes the
    // matching call with true.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (HomeBoxActivity.getInstance() != null)
          HomeBoxActivity.getInstance().setScreenOriention(false);
      }
    }, 200);
  }

  public static boolean isOfflineMode() {
    return isOfflineMode;
  }

  /**
   * Returns the same static flag as isOfflineMode.
   */
  public static boolean isIsOfflineMode() {
    return isOfflineMode;
  }

  public static void setIsOfflineMode(boolean isOfflineMode) {
    TopPlayerFmBase.isOfflineMode = isOfflineMode;

  }


  /**
   * Init data to play
   */
  protected void initPlayerController() {
    // Starts as OFFLINE, becomes VIDEOONLINE for online mode, and PlaylistMode overrides both; for
    // example online with PlaylistMode true gives PLAYLIST, and so does offline with PlaylistMode
    // true.
    PlayerController.VideoType videoType = PlayerController.VideoType.OFFLINE;
    boolean playlistMode = getArguments().getBoolean("PlaylistMode");

    if (!isOfflineMode) {
      // The cover URL is read from the arguments only online; offline it keeps whatever
      // setCoverUrl stored earlier, possibly null.
      mCoverUrl = getArguments().getString("cover_image_url", null);
      videoType = PlayerController.VideoType.VIDEOONLINE;
    }

    if (playlistMode) {
      videoType = PlayerController.VideoType.PLAYLIST;
    }
    // The controller is handed the views bound in onCreateView, so it must be built after binding.
    mPlayerController =
        new PlayerController(getActivity(), mPlayerRootView, mVideoFrame, mSurfaceView, mSubtitleLayout, mShutterView, mCoverUrl,
            getViewContext(), videoType, mVideoPlayerView);
    mPlayerController.setOnRetryLoadVideoListener(this);
    // The subclass's first configuration runs only for online videos.
    if (!isOfflineMode) {
      firstConfigPlayerController();
    }
    if (!isOfflineMode) {
      mTitle = getArguments().getString("title");
    } else {
      // Offline, the title comes from the serialized ObjectDownload argument, which must be
      // present or this cast and call fail.
      mTitle = ((ObjectDownload) getArguments().getSerializable("ObjectDownload")).getVideoName();
    }
    // setTitle forwards to the controller, so it has to run after the controller exists.
    setTitle(mTitle);
    // Registers this fragment for the panel's minimize, maximize and close callbacks handled near
    // the end of the class.
    if (DraggablePanel.getInstance() != null) {
      DraggablePanel.getInstance().setDraggableListenr(this);
    }

    // Offline videos start at once from the local file path with TYPE_OTHER, no cover and no next
    // or previous buttons; online videos wait for processStream to supply a URL.
    if (isOfflineMode) {
      ObjectDownload objectDownload =(ObjectDownload) getArguments().getSerializable("ObjectDownload");
      Uri videoPath = Uri.fromFile(new File(objectDownload.getVideoPath()));
      mPlayerController.init(videoPath, C.TYPE_OTHER, null, null, false, false);
    }
  }

  /**
   * Get player controller instance
   */
  public PlayerController getPlayerController() {
    return mPlayerController;
  }

  public void setCoverUrl(String coverUrl) {
    mCoverUrl = coverUrl;
  }

  public boolean isLoadingVideoInfo() {
    return mPlayerController.isLoadingVideoInfo();
  }

  public void setLoadingVideoInfo(boolean loadingVideoInfo) {
    mPlayerController.setIsLoadingNextVideo(loadingVideoInfo);
  }

  @Override
  public void checkToShowPopup(final DetailPopup popup, boolean isGetvideoPlayer) {
    mDetailPopup = popup;
    // Logged-out users are sent to login only when this came from a player request; either way
    // nothing more happens.
    if (!PrefManager.isLoggedIn(getActivity())) {
      if (isGetvideoPlayer) {
        AuthenUtils.goToLogin(getActivity());
      }
      return;
    }
    // With no popup, the cached stream result is replayed; processStream returns at once if
    // mStreams is still null.
    if (popup == null) {
      processStream(mStreams, true, null);
      return;
    }

    Logger.e("minhpc", "accept ===" + popup.getmIsAcceptLossData());
    Logger.e("minhpc", "confirm accept ===" + popup.getmConfirmAcceptLossData());

    // A fast-register flag on the cached stream skips the dialog and registers the package
    // directly.
    if (mStreams != null && mStreams.getPopup() != null && mStreams.getPopup().getIsRegisterFast() == 1) {
      getPresenter().registerPackage(popup.getRegisterSub(), mStreams.getPopup().getContentId());

      return;
    }

    final MyPopup popup1 = new MyPopup();

    List<PopupActionItem> actionItems1 = new ArrayList<>();

    // Options are added in a fixed order: buy playlist, buy single video, register, continue
    // watching, then a cancel button that is always present.
    if (popup.isBuyPlaylist()) {
      PopupActionItem buyAllPart = new PopupActionItem(popup1, R.string.buy_all_parts) {
        @Override public void execute() {
          // Buy whole album
          showPopupConfirmBuy(null, popup.getConfirmBuyPlaylist(), true, popup.getBuyPlaylist(), Content.Type.PLAYLIST, null,
              mStreams.getPopup().getContentId());
        }
      };
      actionItems1.add(buyAllPart);
    }

    if (popup.isBuyRetail()) {
      // Buy single video
      PopupActionItem buyRetail = new PopupActionItem(popup1, R.string.buy_retail) {
        @Override public void execute() {
          showPopupConfirmBuy(null, popup.getConfirmBuyRetail(), true, popup.getBuyRetail(), Content.Type.VOD, null,
              mStreams.getPopup().getContentId());
        }
      };
      actionItems1.add(buyRetail);
    }

    if (popup.isRegisterSub()) {
      // Register SUB
      PopupActionItem registerSub = new PopupActionItem(popup1, R.string.register_button) {
        @Override public void execute() {
          // When SMS confirmation is set in preferences, registration runs without a second
          // dialog; otherwise the confirm dialog is shown with buyRetail false, so its OK
          // registers the package.
          if (PrefManager.getIsConfirmSms(getViewContext())) {
            getPresenter().registerPackage(popup.getRegisterSub(), mStreams.getPopup().getContentId());
          } else {
            showPopupConfirmBuy(null, popup.getConfirmRegisterSub(), false, null, null, popup.getRegisterSub(),
                    mStreams.getPopup().getContentId());
          }
        }
      };
      actionItems1.add(registerSub);
    }

    if (popup.isAcceptLossData()) {
      PopupActionItem registerSub = new PopupActionItem(popup1, R.string.continue_watching_up) {
        @Override public void execute() {
          try {
            // Storing the consent and clearing the session state means a later call reaches the
            // branch that reloads the detail directly instead of showing this dialog again.
            PrefManager.saveAcceptLossData(getViewContext(), popup.getmIsAcceptLossData());
            PrefManager.saveSessionState(getViewContext(), false);
            getPresenter().getVideoDetailAcceptLossData();
          } catch (Exception e) {
            Log.e("POPUP",e.getMessage());
            Logger.info(e);
          }
        }

      };
      actionItems1.add(registerSub);
    }

    // Cancel adds no action of its own.
    PopupActionItem cancel = new PopupActionItem(popup1, R.string.txt_cancel) {
      @Override public void execute() {

      }
    };
    actionItems1.add(cancel);

    // When data-loss consent applies and the session state is false, the detail is reloaded
    // straight away and no dialog is shown; otherwise the message is the confirm text and the
    // consent text, separated by two HTML line breaks.
    if (popup.isAcceptLossData()) {
      if (!PrefManager.getSessionState(getViewContext())) {
        getPresenter().getVideoDetailAcceptLossData();
        return;
      } else {
        popup1.init(getViewContext(), null, popup.getConfirm() + "<br /><br />" + popup.getmConfirmAcceptLossData(), actionItems1);
      }
    } else {
      popup1.init(getViewContext(), null, popup.getConfirm(), actionItems1);
    }

    popup1.show(getActivity().getSupportFragmentManager());
  }

  /**
   * Shows an OK/cancel confirmation; buyRetail chooses the presenter call made by OK: buyRetail
   * uses id and type, and registerPackage uses registerSub and contentId.
   */
  protected void showPopupConfirmBuy(String title, String message, final boolean buyRetail, final String id, final Content.Type type,
      final String registerSub, final String contentId) {

    MyPopup popup = new MyPopup();

    List<PopupActionItem> actionItems = new ArrayList<>();

    PopupActionItem ok = new PopupActionItem(popup, R.string.ok) {
      @Override public void execute() {

        if (buyRetail) {
          getPresenter().buyRetail(id, type);
        } else {
          getPresenter().registerPackage(registerSub, contentId);
        }
      }
    };
    actionItems.add(ok);

    PopupActionItem cancel = PopupActionItem.newCancelInstance(popup);
    actionItems.add(cancel);

    popup.init(getViewContext(), title, message, actionItems);
    popup.show(getActivity().getSupportFragmentManager());
  }

  @Override
  public void processStream(final Streams streams, boolean isGetvideoPlayer, String urlImax) {
    processStream(streams, isGetvideoPlayer);
  }

  /**
   * Process stream result and show error or registering popup if it can't be played
   */
  public void processStream(final Streams streams, boolean isGetvideoPlayer) {
    // A null result is ignored and keeps the previous mStreams.
    if (streams == null) {
      return;
    }
    mStreams = streams;
    // Error popup layout
    final PopupStreams popupStreams = streams.getPopup();

    int errorCode = streams.getErrorCode();

    // 401 shows the login-required dialog, 403 refreshes the token (onRefreshTokenDone then
    // reloads the details), and 201 shows the popup carried by the stream; all three hide the
    // player first.
    if (errorCode == 401 || errorCode == 403 || errorCode == 201) {
      updatePlayer(false);
      if (errorCode == 401) {
        DialogUtils.showRequiredLoginDialog(getViewContext());
      } else if (errorCode == 403) {
        getPresenter().refreshToken();
      } else if (errorCode == 201) {
        if (popupStreams != null) {
          checkToShowPopup(popupStreams.transform(), true);
        }
      }
    } else {

      String streamUrl = streams.getUrlStreaming();
      Logger.e("URL=\n" + streamUrl);

      if (!StringUtils.isEmpty(streamUrl)) {
        mStreamUrl = streamUrl;
        // The stream type is chosen by URL text: ".../index.m3u8?t=1" is played as HLS, while
        // ".../clip.mp4" uses TYPE_OTHER.
        if (streamUrl.contains(".m3u8")) {
          mContentType = C.TYPE_HLS;
        } else {
          mContentType = C.TYPE_OTHER;
        }
        // Goes through the overload with seek time 0, so the "watch_time" argument decides the
        // start position.
        initPlayer(mId, Uri.parse(streamUrl), mContentType, mTitle, mCoverUrl, mSubTitle);
      } else if (streams.getErrorCode() != 200) {
        if (isGetvideoPlayer) {
          onRequestError(streams.getErrorCode() + "", streams.getMessage());
        }
        updatePlayer(false);
      }
    }
  }

  public abstract void onLoadingVideoNetworkDisConnected();

  public abstract void onNetworkConnected();

  /**
   * Shows a confirmation whose OK passes the stream's register-sub value, the video id and the
   * content id to muaGoiCuoc.
   */
  public void registerPackage(final Streams streams, final String videoID) {
    MyPopup popup = new MyPopup();

    List<PopupActionItem> actionItems = new ArrayList<PopupActionItem>();

    PopupActionItem ok = new PopupActionItem(popup, R.string.ok) {
      @Override public void execute() {
        muaGoiCuoc(streams.getPopup().getRegisterSub(), videoID, streams.getPopup().getContentId());
      }
    };
    actionItems.add(ok);

    PopupActionItem cancel = PopupActionItem.newCancelInstance(popup, R.color.popup_button_focus);
    actionItems.add(cancel);

    popup.init(getViewContext(), getString(R.string.register_package), streams.getPopup().getConfirmRegisterSub(), actionItems);
    popup.show(getFragmentManager());
  }

  /**
   * Empty in this class; the OK button in registerPackage ends here, so overriding this is what
   * gives that button an effect.
   */
  public void muaGoiCuoc(final String cuocNen, final String videoId, final String idVideo) {

  }

  @Override
  public void onRefreshTokenDone() {
    onReloadVideoDetails();
  }

  @Override
  public void onRefreshTokenError() {
    DialogUtils.showLoginAgainDialog(getBaseActivity());
  }

  /**
   * Always hides the casting banner first; true shows the player and marks the panel playable,
   * false hides the player root so only the cover image is seen.
   */
  public void updatePlayer(boolean canPlay) {
    mCanPlay = canPlay;
    validateCastingLayout(false, canPlay);
    if (canPlay) {
      if (DraggablePanel.getInstance() != null) {
        // Dragging is re-enabled only outside full screen; everything in this branch, including
        // showing the player, runs only when the panel instance exists.
        if (!DraggablePanel.getInstance().getIsVideoFullScreen() && DraggablePanel.getInstance() != null) {
          DraggablePanel.getInstance().setEnableDraggable(true);
        }
        DraggablePanel.getInstance().setCanIsPlay(true);
        DialogGuideLine.createDialogGuidline(getBaseActivity(), 2);
        ImageUtils.loadImage(getActivity(), mCoverUrl, mCoverNotLoginIv, true);
        mPlayerRootView.setVisibility(View.VISIBLE);
      }
    } else {
      if (DraggablePanel.getInstance() != null) {
        DraggablePanel.getInstance().setEnableDraggable(true);
      }
      ImageUtils.loadImage(getActivity(), mCoverUrl, mCoverNotLoginIv, true);
      mPlayerRootView.setVisibility(View.GONE);
    }
  }

  public void updatePlayerCover() {
    ImageUtils.loadImage(getActivity(), mCoverUrl, mCoverNotLoginIv, true);
  }

  /**
   * Marks the panel unplayable and draggable, then lets the controller show its disconnected
   * layout; the controller must already exist.
   */
  public void updateLayoutNetWorkDisconnected() {
    if (DraggablePanel.getInstance() != null) {
      DraggablePanel.getInstance().setCanIsPlay(false);
      DraggablePanel.getInstance().setEnableDraggable(true);
    }
    mPlayerController.updateLayoutNetWorkDisconnected();
  }

  public abstract void onReloadVideoDetails();

  /**
   * Logged-out users go to login; with a cached 401 the user is asked to log in again, any other
   * non-200 code reloads the details, and 200 does nothing.
   */
  public void onPlayerCoverClicked() {
    if (!PrefManager.isLoggedIn(getActivity())) {
      AuthenUtils.goToLogin(getActivity());
      return;
    }
    if (mStreams == null) {
      return;
    }
    int errorCode = mStreams.getErrorCode();
    if (errorCode == 401) {
      if (PrefManager.isLoggedIn(getBaseActivity())) {
        DialogUtils.showLoginAgainDialog(getBaseActivity());
      } else {
        AuthenUtils.goToLogin(getBaseActivity());
      }
    } else if (errorCode != 200) {
      onReloadVideoDetails();
    }
  }

  public void onPlayerCloseClicked() {
    // Fragments are hidden before they are removed, then the bottom bar returns.
    if (DraggablePanel.getInstance() != null) {
      DraggablePanel.getInstance().hideALlFragment();
      DraggablePanel.getInstance().removeAllFragment();
    }
    if (HomeBoxActivity.getInstance() != null) {
      HomeBoxActivity.getInstance().showBottomBar();
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    if (!isOfflineMode) {
      updateWatchTime();
      mPlayerController.onPause();
      CastController.getInstance(getActivity()).removeSessionListener(mSessionListener);
      LogNomalParameters logNomalParameters = new LogNomalParameters();
      logNomalParameters.setVideoId(mId);
      logNomalParameters.setVideoName(mTitle);
      LoggingUtils.videoPauseAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Mirrors onPause, re-adding the Cast listener removed there; offline mode skips all of it.
    if (!isOfflineMode) {
      updateWatchTime();
      mPlayerController.onResume();
      CastController.getInstance(getActivity()).addSessionListener(mSessionListener);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.e("onActivityResult " + requestCode + "-" + resultCode);
    // Only a RESULT_OK for request code 111 re-enables the player; other results are ignored.
    if (resultCode != Activity.RESULT_OK) return;
    if (requestCode == 111) {
      updatePlayer(true);
    }
  }

  public void updateWatchTime() {
    // The controller reports watch time in seconds; 0 or negative values are not sent to the
    // presenter.
    long watchTime = mPlayerController.getWatchTimeInSecond();
    if (watchTime > 0) {
      getPresenter().updateWatchTime(watchTime);
    }
    Logger.e("player_video","updateWatchTime");
  }

  protected void setId(String id) {
    mId = id;
  }

  protected void setTitle(String title) {
    mTitle = title;
    mPlayerController.setTitle(title);
  }

  protected void setSubTitle(String subTitle) {
    this.mSubTitle = subTitle;
  }

  /**
   * Rebuilds the controller if it is missing, then resumes it, so a retry works even after the
   * controller was never created.
   */
  @Override
  public void onRetryLoad() {
    if (mPlayerController == null) {
      initPlayerController();
    }
    mPlayerController.onResume();
  }

  protected void initPlayer(String id, Uri uri, int type, String title, String coverUrl, String subTitle) {
    // Seek 0 means "no explicit position", so the full overload falls back to the "watch_time"
    // argument.
    initPlayer(id, uri, type, title, coverUrl, 0, subTitle);
  }

  protected void initPlayer(String id, Uri uri, int type, String title, String coverUrl, long seekTime, String subTitle) {
    // These fields are stored first because the Cast connect and disconnect callbacks replay
    // playback from them.
    mId = id;
    mStreamUrl = uri == null ? null : uri.toString();
    mContentType = type;
    mTitle = title;
    mCoverUrl = coverUrl;

    // Casting needs a URI, a HomeBoxActivity host and a connected CastController; otherwise
    // playback stays local.
    boolean casting = (uri != null && (getActivity() instanceof HomeBoxActivity) && CastController.getInstance(getActivity()) != null
        && CastController.getInstance(getActivity()).isConnected());

    // If no seek time is passed, check if it's in the arguments
    if (seekTime == 0) {
      // Because 0 triggers this fallback, a caller cannot force a start from 0 when the arguments
      // hold a watch time; for example watch_time 120 gives 120000 ms on Cast, or seekTo(120)
      // locally.
      seekTime = getArguments().getInt("watch_time", 0);
    }

    if (casting) {
      playOnCast(id, uri.toString(), title, coverUrl, seekTime * 1000, subTitle);
    } else {
      playOnPlayer(uri, type, coverUrl, seekTime);
    }
  }

  private void playOnCast(String id, String streamUrl, String title, String coverUrl, long position, String subTitle) {
    // The position is in milliseconds; the banner is then shown as casting and playable.
    CastController.getInstance(getActivity()).castNow(id, streamUrl, title, coverUrl, position, subTitle);
    validateCastingLayout(true, true);
  }

  private void validateCastingLayout(final boolean isCasting, final boolean canPlay) {
    // Returns when detached, and otherwise posts to the UI thread, so it can be called from Cast
    // callbacks.
    if (getActivity() == null) return;
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        if (isCasting) {
          String device = CastController.getInstance(getActivity()).getDeviceName();
          String castingOn = getString(R.string.cast_connecting);
          // The banner says "connecting" until a device name is known; once it is, a minimized
          // panel is closed to the right.
          if (!StringUtils.isEmpty(device)) {
            castingOn = String.format(getString(R.string.casting_on_device), device);
            if (DraggablePanel.getInstance() != null && DraggablePanel.getInstance().isMinimized()) {
              DraggablePanel.getInstance().closeToRight();
            }
          }
          mCastingOnTv.setText(castingOn);
          mCastingLl.setVisibility(View.VISIBLE);
          mPlayerRootView.setVisibility(View.GONE);
          // When not playable, the banner is hidden again while the player stays hidden; the
          // non-casting branch leaves the player root's visibility unchanged.
          if (!canPlay) {
            mCastingLl.setVisibility(View.GONE);
          }
        } else {
          mCastingLl.setVisibility(View.GONE);
        }
      }
    });
  }

  private void playOnPlayer(Uri uri, int type, String coverUrl, long seekTime) {
    // Load video file
    Logger.e("cuongtt", "xxxx playOnPlayer");
    // With a URI, the controller is initialised using the subclass's next and previous answers,
    // this fragment is registered for state changes, the KPI timer is reset, and then the seek is
    // applied.
    if (uri != null) {
      mPlayerController.init(uri, type, null, coverUrl, hasNextVideo(), hasPreviousVideo());
      mPlayerController.setStateListener(this);
      if (TopVideoPlayerFragment.getInstance() != null) {
        TopVideoPlayerFragment.getInstance().resetTimerKpi();
      }
      callKPIInit(uri.toString());
      seekTo(seekTime);
    } else {
      // Without a URI, the player is released and only the cover is loaded; updatePlayer(false)
      // then hides the player root.
      mPlayerController.releasePlayer();
      mPlayerController.loadCover(getActivity(), coverUrl);
    }
    updatePlayer(uri != null);
    validateCastingLayout(false, true);
  }

  /**
   * Empty hook called with each stream URL played locally.
   */
  public void callKPIInit(String urlVideoStreamming) {

  }

  /**
   * Receives the raw device size, in whichever order DeviceUtils returns it, after a landscape
   * change.
   */
  public abstract void onLandscapeConfig(int width, int height);

  /**
   * Apply the initial configuration of the player controller for online videos
   */
  protected abstract void firstConfigPlayerController();

  /**
   * Return whether there is a next video
   */
  public abstract boolean hasNextVideo();

  /**
   * Return whether there is a previous video
   */
  public abstract boolean hasPreviousVideo();

  /**
   * Set the rewind listener on the player controller
   */
  protected void setOnRewindListener(CustomMediaController.OnRewindListener listener) {
    if (mPlayerController != null) {
      mPlayerController.setOnRewindListener(listener);
    }
  }

  /**
   * Return whether this video has related videos to show
   */
  public abstract boolean hasVideoRelated();

  @Override public void onDestroy() {
    // Pending delayed tasks and the Cast listener are removed before the controller is destroyed;
    // the orientation call mirrors the one made by waitToLoadData.
    super.onDestroy();
    mHandler.removeCallbacksAndMessages(null);
    if (mSessionListener != null) {
      CastController castController = CastController.getInstance(getActivity());
      if (castController != null) {
        castController.removeSessionListener(mSessionListener);
      }
    }
    mPlayerController.onDestroy();
    if (HomeBoxActivity.getInstance() != null){
      HomeBoxActivity.getInstance().setScreenOriention(true);
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only the first result is checked: granted prepares the player, and anything else, including
    // an empty result, shows a toast and finishes the activity.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      mPlayerController.preparePlayer(true);
    } else {
      Toast.makeText(getActivity().getApplicationContext(), R.string.storage_permission_denied, Toast.LENGTH_SHORT).show();
      getActivity().finish();
    }
  }

  @Override
  public void showProgress() {
  }

  @Override
  public void hideProgress() {
    if (mPlayerController != null){
      mPlayerController.hideProgress();
    }

  }

  @Override
  public void onIdle() {
    // Save current time, if needed
    updateWatchTime();
    mPlayerController.onPause();
    mPlayerController.showProgress();
  }

  @Override
  public void onPreparing() {

  }

  @Override
  public void onBuffering() {

  }

  @Override
  public void onReady() {

  }

  @Override
  public void onEnd() {
    onVideoPlayEnd();
  }

  public abstract void onVideoPlayEnd();

  public void updateStreamErrorCode(int errorCode) {
    // Changes the cached code that onPlayerCoverClicked reads; processStream must have stored a
    // stream first.
    mStreams.setErrorCode(errorCode);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // When the controller locks landscape, turning the device to portrait forces landscape back
    // and skips the rest of the handling.
    if (mPlayerController.isLockLandscape() && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      return;
    }
    mPlayerController.onConfigurationChanged(newConfig, hasVideoRelated());
    switch (newConfig.orientation) {
      case Configuration.ORIENTATION_LANDSCAPE:
        Logger.e("TEST_LOCK", "TopPlayerFmBase new ORIENTATION_LANDSCAPE");
        mPlayerController.setTitleVisibility(View.VISIBLE);

        getBaseActivity().hideKeyboard();

        ((HomeBoxActivity) getActivity()).hideBottomBar();
        HomeBoxActivity.getInstance().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (mPlayerController != null) {
          Point deviceSize = DeviceUtils.getDeviceSize(getViewContext());
          if (deviceSize != null) {
            // Landscape fills the screen: on a 1080x1920 device the width is 1920 and the height
            // 1080, giving a ratio of about 1.78 and a top height of 1080.
            int cw = Math.max(deviceSize.x, deviceSize.y);
            int ch = Math.min(deviceSize.x, deviceSize.y);
            Logger.e("set W = ", "W = " + cw + " H = " + ch);
            mPlayerController.setAspectRatio((float) cw / (float) ch);
            if (DraggablePanel.getInstance() != null) {
              DraggablePanel.getInstance().setTopHeight(ch);
              DraggablePanel.getInstance().setVideoFullScreen(true);
            }
          }

          if (deviceSize != null) {
            onLandscapeConfig(deviceSize.x, deviceSize.y);
          }
        }
        break;
      case Configuration.ORIENTATION_PORTRAIT:
        mPlayerController.setTitleVisibility(View.INVISIBLE);
        HomeBoxActivity.getInstance().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (DraggablePanel.getInstance() != null) {
          DraggablePanel.getInstance().setTopHeigthDefault();
          DraggablePanel.getInstance().setVideoFullScreen(false);
        }
        Point deviceSize = DeviceUtils.getDeviceSize(getViewContext());
        if (deviceSize != null) {
          // Portrait uses the short side and 9/16 of it: 1080 wide gives a height of 607 (607.5
          // truncated), a ratio of about 1.779.
          int cw = Math.min(deviceSize.x, deviceSize.y);
          int ch = calculatePlayerHeight();
          if (mPlayerController != null) {
            mPlayerController.setAspectRatio((float) cw / (float) ch);
          }
        }
        break;
    }
  }

  @Override
  public void onLoadDetailError(String message) {
    hideProgress();
    DialogUtils.showErrorAlert(getBaseActivity(), message, R.string.back, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        if (DraggablePanel.getInstance() != null) {
          DraggablePanel.getInstance().hideALlFragment();
          DraggablePanel.getInstance().removeAllFragment();
        }
      }
    });
  }

  @Override
  protected boolean shouldListenEventBus() {
    return true;
  }

  /**
   * Opens a share chooser with the link as plain text.
   */
  protected void shareContent(String link) {
    Intent sendIntent = new Intent();

    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, link);
    sendIntent.setType("text/plain");

    getActivity().startActivity(Intent.createChooser(sendIntent, getString(R.string.title_share)));
  }

  @Override
  public void resetContinue() {
    mNeedToSeek = false;
  }

  protected void seekTo(long positionInSeconds) {
    // Takes seconds and passes milliseconds: 30 becomes 30000.
    if (!mNeedToSeek) return;
    mPlayerController.seekTo(positionInSeconds * 1000);
  }

  @Override
  public void onMinimized() {
    mPlayerController.onMiniPlayer();
    if (HomeBoxActivity.getInstance() != null) {
      HomeBoxActivity.getInstance().showBottomBar();
      CastController castController = CastController.getInstance(getActivity());
      if (castController != null && castController.isCasting()) {
        if (DraggablePanel.getInstance() != null) {
          DraggablePanel.getInstance().closeToRight();
        }
      }
    }
  }

  @Override
  public void onMaximized() {
    // With an unknown device size it returns before maximizing the controller or hiding the bar;
    // otherwise it restores the portrait ratio the same way onConfigurationChanged does.
    Point deviceSize = DeviceUtils.getDeviceSize(getActivity());
    if (deviceSize != null) {
      int cw = Math.min(deviceSize.x, deviceSize.y);
      int ch = calculatePlayerHeight();
      if (mPlayerController != null) {
        mPlayerController.setAspectRatio((float) cw / (float) ch);
      }
    } else {
      return;
    }
    if (mPlayerController != null) {
      mPlayerController.onMaxiPlayer();
    }
    if (HomeBoxActivity.getInstance() != null) {
      HomeBoxActivity.getInstance().hideBottomBar();
    }
  }

  @Override
  public void onClosedToLeft() {
    closeVideo();
  }

  @Override
  public void onClosedToRight() {
    closeVideo();
  }

  /**
   * Closing to either side removes the panel fragments; any exception, such as a missing panel
   * instance, is caught and logged.
   */
  protected void closeVideo() {
    try {
      DraggablePanel.getInstance().removeAllFragment();
      if (HomeBoxActivity.getInstance() != null) {
        HomeBoxActivity.getInstance().showBottomBar();
      }
    } catch (Exception e) {
      Logger.info(e);
    }
  }

  public void setBottomPlayerFragmentBase(BottomPlayerFmBase bottomPlayerFragmentBase) {
    this.bottomPlayerFragmentBase = bottomPlayerFragmentBase;
  }

  /**
   * 9/16 of the short screen side in integer arithmetic: 720 gives 405; it returns 0 when the size
   * is unknown.
   */
  public int calculatePlayerHeight() {
    Point deviceSize = DeviceUtils.getDeviceSize(getActivity());
    if (deviceSize == null) {
      return 0;
    }
    return Math.abs((Math.min(deviceSize.x, deviceSize.y) * 9) / 16);
  }

  /**
   * Process network change event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNetworkChange(NetworkEvent event) {
    if (event == null) {
      return;
    }
    NetworkEvent.Action action = event.getAction();
    switch (action) {
      case DISCONNECTED:
        if (isLoadingVideoInfo()) {
          onLoadingVideoNetworkDisConnected();
        }
        break;
      case CONNECTED:
        if (!isLoadingVideoInfo()) {
          mPlayerController.hideControls();
          mPlayerController.onResume();
        }
        break;
    }
  }

  /**
   * Process login event. Reload video detail when success
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginEvent(LoginEvent event) {
    if (event == null) {
      return;
    }
    LoginEvent.Action action = event.getAction();
    switch (action) {
      case SUCCESS:
        onReloadVideoDetails();
        break;
    }
  }

}
