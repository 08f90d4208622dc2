/*
 * Keeps one shared controller that watches Cast route discovery and session events for the current
 * activity and passes them on to registered SessionListener objects. Route callbacks count the
 * matching receivers, and that count alone decides whether listeners are told to show or hide the
 * cast button. Session callbacks store the current CastSession and report a connect, or a
 * disconnect with the last stream position. castNow builds the MediaInfo and loads it on the
 * receiver, then opens the expanded controls on the first status update. onResume and onPause
 * attach and detach the Cast listeners, so callers pair them with the activity lifecycle.
 */
package com.jalrolix.myclip_laos.cast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.util.Log;
import android.view.View;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CastController {

	private static final int PRELOAD_TIME_S = 20;
	private static final String TAG = "Utils";
	/**
	 * Metadata key under which castNow stores the caller's media id, so a repeat call for the item
	 * already on the receiver can be detected and skipped.
	 */
	private static final String KEY_ID = "com.jalrolix.myclip.KEY_ID";

	private CastContext mCastContext;
	private PlaybackLocation mLocation;
	private CastSession mCastSession;
	private MediaRouter mMediaRouter;
	private MediaRouteSelector mMediaRouteSelector;
	private MyMediaRouterCallback mMediaRouterCallback;
	/**
	 * Both listeners are built once in initCast, but the Cast context only calls them between
	 * onResume and onPause.
	 */
	private SessionManagerListener<CastSession> mSessionManagerListener;
	private CastStateListener mCastStateListener;

	private Activity mActivity;
	private boolean mIsCasting;
	/**
	 * Listener attached by playNow, kept so the next playNow can detach it from the client before
	 * attaching a new one instead of stacking them.
	 */
	private RemoteMediaClient.Listener mMediaStatusListener;

	/**
	 * Returns the friendly name of the receiver in the stored session, or null when there is no
	 * session or no device.
	 */
	public String getDeviceName() {
		if(mCastSession != null && mCastSession.getCastDevice() != null){
			return mCastSession.getCastDevice().getFriendlyName();
		}
		return null;
	}


	/**
	 * Callbacks for the UI; onMediaButtonVisibility receives View.VISIBLE or View.GONE.
	 */
	public interface SessionListener {
		void onApplicationConnected(CastSession castSession);

		void onApplicationDisconnected(long streamPosition);

		void onMediaStatusUpdated();

		void onMediaButtonVisibility(int visibility);
	}

	public enum PlaybackLocation {
		LOCAL, REMOTE
	}

	private static CastController sCastController;

	private List<SessionListener> mSessionListeners = new ArrayList<>();
	/**
	 * Number of routes matching the selector seen through the router callback, kept at zero or
	 * above; any value above zero means REMOTE.
	 */
	private int mDeviceCount = 0;

	/**
	 * initCast runs at once, so the activity's resources must already be usable here.
	 */
	private CastController(Activity activity) {
		mActivity = activity;
		initCast();
	}


	/**
	 * The latest caller's activity is kept, so a finished one is neither held nor used to start the
	 * expanded controls. Synchronized so concurrent first calls still create a single instance.
	 */
	public static synchronized CastController getInstance(Activity activity) {
		if (sCastController == null) {
			sCastController = new CastController(activity);
		} else if (activity != null) {
			sCastController.mActivity = activity;
		}
		return sCastController;
	}

	/**
	 * Initialize Cast Control
	 */
	private void initCast() {
		mMediaRouterCallback = new MyMediaRouterCallback();
		mMediaRouter = MediaRouter.getInstance(mActivity.getApplicationContext());
		mMediaRouteSelector = new MediaRouteSelector.Builder()
				.addControlCategory(CastMediaControlIntent.categoryForCast(mActivity.getResources()
						.getString(R.string.app_id)))
				.build();
		// The discovery flag makes the router actively report routes, and the selector limits them
		// to receivers for the app id in R.string.app_id; without this, mDeviceCount stays at
		// zero.
		mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback,
				MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
		setupCastListener();
		mCastStateListener = new CastStateListener() {
			@Override
			public void onCastStateChanged(int i) {
				updatePlaybackLocation();
				Log.e("Cast state changed", "state number" + i);
			}
		};
		mCastContext = CastContext.getSharedInstance(mActivity);
		// Picks up a session that already exists when the controller is created, so isConnected
		// and castNow work before any session callback arrives.
		mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
	}

	/**
	 * True only while the remote client reports an active state (playing, buffering, loading the
	 * next item, paused or showing an ad); a connected but idle session gives false.
	 */
	public boolean isCasting() {
		if (mCastSession != null && mCastSession.getRemoteMediaClient() != null) {
			RemoteMediaClient client = mCastSession.getRemoteMediaClient();
			return client.isPlaying() || client.isBuffering() || client.isLoadingNextItem() ||
					client.isPaused() || client.isPlayingAd();
		}
		return false;
	}

	private void setupCastListener() {
		// Maps each session event onto two handlers: starting, started, resuming and resumed count
		// as connected; ending, ended and both failures count as disconnected; suspension is
		// ignored.
		mSessionManagerListener = new SessionManagerListener<CastSession>() {

			@Override
			public void onSessionEnded(CastSession session, int i) {
				onApplicationDisconnected();
			}

			@Override
			public void onSessionResumed(CastSession session, boolean b) {
				onApplicationConnected(session);
			}

			@Override
			public void onSessionResumeFailed(CastSession session, int i) {
				onApplicationDisconnected();
			}

			@Override
			public void onSessionStarted(CastSession session, String s) {
				onApplicationConnected(session);
			}

			@Override
			public void onSessionStartFailed(CastSession session, int i) {
				onApplicationDisconnected();
			}

			@Override
			public void onSessionStarting(CastSession session) {
				onApplicationConnected(session);
			}

			@Override
			public void onSessionEnding(CastSession s) {
				onApplicationDisconnected();
			}

			@Override
			public void onSessionResuming(CastSession session, String s) {
				onApplicationConnected(session);
			}

			@Override
			public void onSessionSuspended(CastSession session, int i) {

			}

			private void onApplicationConnected(CastSession castSession) {
				// The session is stored before listeners run, so isConnected and castNow called
				// from inside their callbacks see it.
				mCastSession = castSession;
				updatePlaybackLocation();
				for (SessionListener listener : mSessionListeners) {
					listener.onApplicationConnected(castSession);
				}

			}

			private void onApplicationDisconnected() {
				// Ending and then ended both come here; only the first still has the session and
				// its position, so the second would restart the local player from the beginning.
				if (mCastSession == null) return;
				// Stays 0 when the session has no remote client, so listeners then resume from the
				// start.
				long streamPosition = 0;
				if(mCastSession!=null && mCastSession.getRemoteMediaClient() != null){
					streamPosition = mCastSession.getRemoteMediaClient().getApproximateStreamPosition();
				}
				// Cleared before notifying, so isConnected returns false inside the listeners'
				// callbacks.
				mCastSession = null;
				updatePlaybackLocation();
				for (SessionListener listener : mSessionListeners) {
					listener.onApplicationDisconnected(streamPosition);
				}
			}
		};
	}

	public void onResume() {
		if (mCastContext == null) {
			return;
		}
		// Removing before adding keeps a single registration even if onResume runs twice without
		// an onPause between.
		mCastContext.removeCastStateListener(mCastStateListener);
		mCastContext.addCastStateListener(mCastStateListener);
		mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
		mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
		updatePlaybackLocation();
	}

	/**
	 * Only re-sends the button visibility; it is still based on the device count.
	 */
	public void onNetWorkStatusChanged() {
		updatePlaybackLocation();
	}

	private void updatePlaybackLocation() {
		if (mCastContext == null) {
			return;
		}
		// Visibility depends only on discovered routes, not on the session: a count of 2 gives
		// REMOTE and VISIBLE, 0 gives LOCAL and GONE.
		updatePlaybackLocation(mDeviceCount > 0 ? PlaybackLocation.REMOTE : PlaybackLocation.LOCAL);

	}

	public void onPause() {
		if (mCastContext == null) {
			return;
		}
		mCastContext.removeCastStateListener(mCastStateListener);
		mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
	}

	/**
	 * Ignores a listener already present, then pushes the current visibility to every listener so
	 * the new one gets it without waiting for a route change.
	 */
	public void addSessionListener(SessionListener sessionListener) {
		if (!mSessionListeners.contains(sessionListener)) {
			mSessionListeners.add(sessionListener);
		}
		updatePlaybackLocation();
	}

	public void removeSessionListener(SessionListener sessionListener) {
		if (mSessionListeners.contains(sessionListener)) {
			mSessionListeners.remove(sessionListener);
		}
	}

	private void updatePlaybackLocation(PlaybackLocation location) {
		mLocation = location;
		if (mSessionListeners != null) {
			for (SessionListener listener : mSessionListeners) {
				// Each listener gets VISIBLE for REMOTE and GONE for LOCAL.
				listener.onMediaButtonVisibility(location == PlaybackLocation.REMOTE ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * The Callback class for MediaRouter
	 */
	private class MyMediaRouterCallback extends MediaRouter.Callback {

		@Override
		public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info) {
			Log.d(TAG, "onRouteAdded: info=" + info);
			synchronized (this) {
				mDeviceCount++;
				updatePlaybackLocation();
			}
		}

		@Override
		public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info) {
			Log.d(TAG, "onRouteRemoved: info=" + info);
			synchronized (this) {
				mDeviceCount--;
				// Keeps the count at zero or above. Example: count 0, a removal gives -1, which is
				// clamped to 0; a later add then gives 1 and the button shows, where -1 would have
				// become 0 and left it hidden.
				mDeviceCount = mDeviceCount < 0 ? 0 : mDeviceCount;
				updatePlaybackLocation();
			}
		}

		/**
		 * Selection events are only logged; session state comes through the session manager
		 * listener instead.
		 */
		@Override
		public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo info) {
			Log.d(TAG, "onRouteSelected: info=" + info);
		}

		@Override
		public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo info) {
			Log.d(TAG, "onRouteUnselected: info=" + info);
		}
	}

	public boolean isConnected() {
		return mCastSession != null && mCastSession.isConnected();
	}

	/**
	 * Does nothing without a session, a remote client, a non-empty url and a non-empty id. It also
	 * returns early when the receiver's current item carries the same KEY_ID. Otherwise it adds a
	 * one-shot listener and loads the media at currentTime.
	 */
	public void castNow(final String id, String url, String title, String iconURL, final long currentTime, String description) {
		if (mCastSession == null) return;
		final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
		if(remoteMediaClient == null || StringUtils.isEmpty(url) || StringUtils.isEmpty(id)) return;
		MediaQueueItem mediaQueueItem = remoteMediaClient.getCurrentItem();
		if(mediaQueueItem != null && id.equals(mediaQueueItem.getMedia().getMetadata().getString(KEY_ID))) {
			return;
		}
		// Added before the load so the load's own status update is caught: the first update opens
		// ExpandedControlsActivity if the activity is still alive, then the listener removes
		// itself so later updates don't open it again.
		remoteMediaClient.addListener(new RemoteMediaClient.Listener() {
			@Override
			public void onStatusUpdated() {
				if (mActivity != null && !mActivity.isFinishing()) {
					Intent intent = new Intent(mActivity, ExpandedControlsActivity.class);
					mActivity.startActivity(intent);
				}
				remoteMediaClient.removeListener(this);
			}

			@Override
			public void onMetadataUpdated() {

			}

			@Override
			public void onQueueStatusUpdated() {

			}

			@Override
			public void onPreloadStatusUpdated() {

			}

			@Override
			public void onSendingRemoteMediaRequest() {

			}

			@Override
			public void onAdBreakStatusUpdated() {

			}
		});
		playNow(mActivity, buildMediaInfo(id, url, title, iconURL, description), currentTime);
	}

	/**
	 * The metadata always carries KEY_ID and a subtitle; the title and image are added only when
	 * non-empty. The stream is buffered, with a fixed mp4 content type.
	 */
	private MediaInfo buildMediaInfo(String id, String url, String title, String iconURL, String description) {
		MediaMetadata mMediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
		mMediaMetadata.putString(KEY_ID, id);
		if (!StringUtils.isEmpty(title)) {
			mMediaMetadata.putString(MediaMetadata.KEY_TITLE, title);
		}
		mMediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, description);
		if (!StringUtils.isEmpty(iconURL)) {
			mMediaMetadata.addImage(new WebImage(Uri.parse(iconURL)));
		}
		return new MediaInfo.Builder(url)
				.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
				.setContentType("video/mp4")
				.setMetadata(mMediaMetadata)
				.build();
	}

	/**
	 * Reads the session again from the shared CastContext rather than using mCastSession, and
	 * loads only when that session is connected.
	 */
	private void playNow(Context context, MediaInfo mediaInfo, long startTime) {
		CastSession castSession = CastContext.getSharedInstance(context).getSessionManager()
				.getCurrentCastSession();
		if (castSession != null && castSession.isConnected()) {
			final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
			if (remoteMediaClient == null) {
				Log.w(TAG, "showQueuePopup(): null RemoteMediaClient");
				return;
			}

			if (mMediaStatusListener != null) {
				remoteMediaClient.removeListener(mMediaStatusListener);
			}
			remoteMediaClient.addListener(mMediaStatusListener = new RemoteMediaClient.Listener() {

				@Override
				public void onStatusUpdated() {
					// Forwards every status update to all session listeners; the other events are
					// only logged.
					if (mSessionListeners != null) {
						for (SessionListener listener : mSessionListeners) {
							listener.onMediaStatusUpdated();
						}
					}
				}

				@Override
				public void onMetadataUpdated() {
					Logger.e("onMetadataUpdated");
				}

				@Override
				public void onQueueStatusUpdated() {
					Logger.e("onQueueStatusUpdated");
				}

				@Override
				public void onPreloadStatusUpdated() {
					Logger.e("onPreloadStatusUpdated");
				}

				@Override
				public void onSendingRemoteMediaRequest() {
					Logger.e("onSendingRemoteMediaRequest");
				}

				@Override
				public void onAdBreakStatusUpdated() {
					Logger.e("onAdBreakStatusUpdated");
				}
			});

			// Autoplay is on and startTime is the start position, so playback continues where the
			// caller left off.
			remoteMediaClient.load(mediaInfo, true, startTime);
		} else {
			Log.w(TAG, "showQueuePopup(): not connected to a cast device");
		}
	}
}
