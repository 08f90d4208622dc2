/*
 * Wraps a SimpleExoPlayer that the constructor builds, attaches to a PlayerView and starts playing
 * from a single Uri, then offers a small set of controls for play state, seeking, muting, speed,
 * renderer enabling and video-quality choice. The media source type is picked from the Uri's
 * inferred content type. Track choices flow through one DefaultTrackSelector whose parameters are
 * rebuilt from the current ones and replaced on each change. The class registers itself as the
 * player's event listener and relays state changes and errors to its own Listener list, reporting
 * a state only when it differs from the last one sent. When the Uri is null no player is built,
 * and several public methods check the player field first and fall back to defaults.
 */
package com.jalrolix.myclip_laos.media.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.audio.AuxEffectInfo;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.spherical.CameraMotionListener;
import com.jalrolix.myclip_laos.media.EventLogger;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobiPlayer implements Player.EventListener, ExoPlayer.AudioComponent, ExoPlayer.VideoComponent {

    /**
     * The type of a video renderer.
     */
    public static final int TYPE_VIDEO = 0;
    /**
     * The type of an audio renderer.
     */
    public static final int TYPE_AUDIO = 1;
    /**
     * The type of a text renderer.
     */
    public static final int TYPE_TEXT = 2;
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Lifecycle markers for prepare and onPlayerError: prepare stops an already built player
     * before marking the state as building, and release and onPlayerError drop it back to idle.
     */
    private static final int RENDERER_BUILDING_STATE_IDLE = 1;
    private static final int RENDERER_BUILDING_STATE_BUILDING = 2;
    private static final int RENDERER_BUILDING_STATE_BUILT = 3;
    /**
     * These match the numeric values of ExoPlayer's Player.STATE_ constants, so getPlaybackState
     * can hand the player's value straight through and fall back to STATE_IDLE when there is no
     * player.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;
    public static final int RENDERER_COUNT = 4;
    /**
     * Copy-on-write, so the for-each loops in maybeReportPlayerState and onPlayerError iterate
     * over a snapshot; a listener may add or remove listeners from inside its callback without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<Listener> listeners;
    private MetadataListener metadataListener;
    private SimpleExoPlayer player;
    private boolean backgrounded;
    /**
     * Set by setSurface and nulled by blockingClearSurface and release; both setters then call
     * pushSurface.
     */
    private Surface surface;
    private DefaultTrackSelector trackSelector;
    /**
     * Snapshot of the selector's parameters: built with defaults in initMigration and re-read from
     * the selector in release.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private CaptionListener captionListener;
    private InfoListener infoListener;
    private InternalErrorListener internalErrorListener;
    /**
     * Holds one of the RENDERER_BUILDING_STATE_ values once prepare, release or onPlayerError has
     * run; before that it is 0, which matches none of them.
     */
    private int rendererBuildingState;
    /**
     * Last values sent to listeners. Both start at false and 0, and 0 is not a valid playback
     * state, so the first report after a player exists always fires.
     */
    private boolean lastReportedPlayWhenReady;
    private int lastReportedPlaybackState;
    private PlayerControlView playerControl;
    private Context mContext;
    DefaultDrmSessionManager drmSessionManager = null;
    private DataSource.Factory dataSourceFactory;

    /**
     * Last override built by applySelection; replaced on every call.
     */
    DefaultTrackSelector.SelectionOverride override;
    private PlayerView mVideoPlayerView;
    private TextureView mTextureView;
    /**
     * Written by getTrackCount as it walks the renderers; holds the groups of the last renderer it
     * looked at.
     */
    TrackGroupArray trackGroups;
    /**
     * Last renderer index that getTrackCount found holding video tracks; keeps its old value when
     * a scan finds none.
     */
    int videoRendererIndex;
    private Activity mActivity;
    /**
     * Compared by reference in onTracksChanged to skip work when the player reports the same
     * TrackGroupArray instance again.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    private AspectRatioFrameLayout mVideoFrame;

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    public void setTrackSelector(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    /**
     * Fields that initMigration reads are assigned before it runs: it uses mContext for the data
     * source and user agent, and mVideoPlayerView to attach the new player. With a null link
     * nothing is built and the player stays null.
     */
    public MobiPlayer(Activity mActivity, Context context, DefaultDrmSessionManager drmSessionManager, PlayerView mVideoPlayerView, Uri link, TextureView mTextureView, AspectRatioFrameLayout videoFrame) {
        this.mContext = context;
        this.mActivity = mActivity;
        this.drmSessionManager = drmSessionManager;
        this.mVideoPlayerView = mVideoPlayerView;
        this.mVideoFrame = videoFrame;
        this.mTextureView = mTextureView;
        listeners = new CopyOnWriteArrayList<>();
        initMigration(link);
        // Created after initMigration and not attached to the player here; callers reach it
        // through getPlayerControl.
        playerControl = new PlayerControlView(context);
    }

    private void pushSurface(boolean blockForSurfacePush) {

    }

    @Override
    public void setVideoSurface(@androidx.annotation.Nullable Surface surface) {

    }

    @Override
    public void setVideoSurfaceHolder(@androidx.annotation.Nullable SurfaceHolder surfaceHolder) {

    }

    @Override
    public void setVideoSurfaceView(@androidx.annotation.Nullable SurfaceView surfaceView) {

    }

    @Override
    public void setVideoTextureView(@androidx.annotation.Nullable TextureView textureView) {

    }

    @Override
    public void clearVideoSurface() {

    }

    @Override
    public void clearVideoSurface(@androidx.annotation.Nullable Surface surface) {

    }

    @Override
    public void clearVideoSurfaceHolder(@androidx.annotation.Nullable SurfaceHolder surfaceHolder) {

    }

    @Override
    public void clearVideoSurfaceView(@androidx.annotation.Nullable SurfaceView surfaceView) {

    }

    @Override
    public void clearVideoTextureView(@androidx.annotation.Nullable TextureView textureView) {

    }

    @Override
    public void setVideoScalingMode(int videoScalingMode) {

    }

    @Override
    public int getVideoScalingMode() {
        return 0;
    }

    @Override
    public void addVideoListener(VideoListener listener) {

    }

    @Override
    public void removeVideoListener(VideoListener listener) {

    }

    @Override
    public void setCameraMotionListener(@androidx.annotation.Nullable CameraMotionListener listener) {

    }

    @Override
    public void clearCameraMotionListener(CameraMotionListener listener) {

    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {

    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {

    }

    @Override
    public AudioAttributes getAudioAttributes() {
        return null;
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public float getVolume() {
        return 0;
    }

    @Override
    public void addAudioListener(AudioListener listener) {

    }

    @Override
    public void removeAudioListener(AudioListener listener) {

    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void setAuxEffectInfo(AuxEffectInfo auxEffectInfo) {

    }

    @Override
    public void clearAuxEffectInfo() {

    }

    @Override
    public void setVideoFrameMetadataListener(@androidx.annotation.Nullable VideoFrameMetadataListener listener) {

    }

    @Override
    public void clearVideoFrameMetadataListener(VideoFrameMetadataListener listener) {

    }

    @Override
    public void setAudioSessionId(int audioSessionId) {

    }

    @Override
    public void setSkipSilenceEnabled(boolean skipSilenceEnabled) {

    }

    @Override
    public boolean getSkipSilenceEnabled() {
        return false;
    }

    @Override
    public com.google.android.exoplayer2.video.VideoSize getVideoSize() {
        return com.google.android.exoplayer2.video.VideoSize.UNKNOWN;
    }


    /**
     * Callbacks this wrapper fires itself: onStateChanged from maybeReportPlayerState and onError
     * from onPlayerError, once per registered listener.
     */
    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                float pixelWidthHeightRatio);

    }

    public interface CaptionListener {
        void onCues(List<Cue> cues);
    }

    public interface MetadataListener {
        void onMetadata(Metadata metadata);
    }

    public interface InfoListener {
        void onAudioFormatEnabled(Format b, int reason, long time);

        void onVideoFormatEnabled(Format a, int reason, long time);

        void onLoadStarted(int sId, int type, int dataType, Format format, long startTime, long duration);

        void onLoadCompleted(int sId, long bStart, int type, int dataType, Format format, long mediaStart, long mediaEnd, long loadStart, long loadEnd);

        void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

        void onDroppedFrames(int count, long elapsedMs);

        void onDecoderInitialized(String decoderName, long initializedTimestampMs,
                                  long initializationDurationMs);
    }

    public interface InternalErrorListener {
        void onLoadError(int rendererIndex, IOException e);

        void onPlayerError(Exception e);

        void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

        void onDrmSessionManagerError(Exception e);
    }

    /**
     * Created and started by initMigration and registered as the player's analytics listener;
     * release ends its session and clears the field.
     */
    public EventLogger eventLogger = null;

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    public void setEventLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }


    /**
     * Returns the format at trackIndex within the first non-empty track group of the given
     * renderer, and never looks at later groups. It returns null only when every group of that
     * renderer is empty or it has none. The mapped track info must already exist, so call this
     * after the player has mapped its tracks, and trackIndex must lie within that group's length.
     */
    public Format getTrackFormat(int trackIndex, int rendererIndex) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            if (group.length > 0) {
                String txt = getVideoString();
                return group.getFormat(trackIndex);
            }
        }
        String txt = getVideoString();
        return null;
    }

    public boolean getPlayWhenReady() {
        return player != null ? player.getPlayWhenReady() : false;
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    /**
     * Acts only when the value changes. Going to the background disables renderer 0 through
     * setSelectedTrack with index -1 and then clears the surface; coming back calls it with index
     * 0, which re-enables that renderer.
     */
    public void setBackgrounded(boolean _backgrounded) {
        if (backgrounded == _backgrounded) {
            return;
        }

        backgrounded = _backgrounded;
        if (_backgrounded) {
            // Blocking clear the surface when the activity is backgrounded.
            setSelectedTrack(TYPE_VIDEO, -1);
            blockingClearSurface();
        } else {
            setSelectedTrack(TYPE_VIDEO, 0);
        }
    }

    /**
     * Volume is set to either 0 or full scale 1, so any earlier partial volume is not restored on
     * unmute.
     */
    public void setMute(boolean mute) {
        if (player != null) {
            if (mute)
                player.setVolume(0);
            else player.setVolume(1);
        }
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0L;
    }

    /**
     * The type argument is passed straight to setRendererDisabled as a renderer index, and index
     * only decides on or off. A negative index disables the renderer and any other value enables
     * it, so setSelectedTrack(TYPE_VIDEO, 2) only enables renderer 0 and does not choose track 2.
     * Parameters are rebuilt from the current ones, so other settings persist.
     */
    public void setSelectedTrack(int type, int index) {
        if (player != null) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(type, index < 0));
        }
    }

    /**
     * Returns the track type of the renderer at position type, taken from the player's renderer
     * list, not the index of a chosen track; needs a built player.
     */
    public int getSelectedTrack(int type) {
        return player.getRendererType(type);
    }

    /**
     * Scans every renderer and returns the index of the last one that has track groups and is a
     * video renderer, for example 0 when renderer 0 handles video. It returns 0 when no mapping
     * exists yet, and the previously stored videoRendererIndex when the scan finds no video
     * renderer.
     */
    public int getTrackCount(int type) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) return 0;

        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            trackGroups = mappedTrackInfo.getTrackGroups(i);
            if (trackGroups.length != 0 && player.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                videoRendererIndex = i;
            }
        }
        return videoRendererIndex;
    }

    /**
     * Stops a player that was marked built, moves to the building state and re-reports the player
     * state; it does not call prepare on the player itself.
     */
    public void prepare() {
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT) {
            if (player != null)
                player.stop();
        }
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILDING;

        maybeReportPlayerState();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null)
            player.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(long posMs) {
        if (player != null)
            player.seekTo(posMs);
    }

    /**
     * Order matters: the state goes idle and the surface reference is dropped first, then the
     * player is released, then the selector's current parameters are copied into
     * trackSelectorParameters, and finally the event logger session is ended and the logger
     * cleared.
     */
    public void release() {
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        surface = null;
        if (player != null) player.release();
        updateTrackSelectorParameters();
        if (eventLogger != null)
            eventLogger.endSession();
        eventLogger = null;
    }

    /**
     * Stores the surface and hands it to pushSurface with blocking off; blockingClearSurface is
     * the counterpart that nulls it and passes blocking on.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface(false);
    }

    public void blockingClearSurface() {
        surface = null;
        pushSurface(true);
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public PlayerControlView getPlayerControl() {
        return playerControl;
    }

    /**
     * Duplicates are allowed: a listener added twice is notified twice, and removeListener drops
     * only its first occurrence.
     */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }


    public void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }


    public void setCaptionListener(CaptionListener captionListener) {
        this.captionListener = captionListener;
    }

    public void setMetadataListener(MetadataListener metadataListener) {
        this.metadataListener = metadataListener;
    }

    /**
     * Sends onStateChanged only when playWhenReady or the playback state differs from what was
     * last sent, so repeated player callbacks with unchanged values produce one notification.
     * Example: after a report of (true, 3), a buffering event gives (true, 2) and fires, and a
     * second (true, 2) is swallowed. The last-reported pair is updated only after every listener
     * has run.
     */
    private void maybeReportPlayerState() {
        if (player == null) return;

        boolean playWhenReady = player.getPlayWhenReady();
        int playbackState = getPlaybackState();
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
            for (Listener listener : listeners) {
                listener.onStateChanged(playWhenReady, playbackState);
            }
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
        }
    }

    /**
     * Util.getUserAgent combines the fixed name with the app's version and device details, so
     * every request made through this factory carries the same agent.
     */
    private DataSource.Factory buildDataSourceFactory() {
        return new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "MyGame"));
    }


    private MediaSource buildMediaSource(Uri uri) {
        return buildMediaSource(uri, null);
    }

    @SuppressWarnings("unchecked")
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // Util.inferContentType looks at the Uri's path, or at overrideExtension when one is
        // given, to choose the source: a .mpd path gives DASH, .m3u8 gives HLS, a Smooth Streaming
        // manifest path gives SS, and anything else falls through to a progressive source. All
        // four cases reuse dataSourceFactory, which initMigration builds first. Any type these
        // cases do not handle throws IllegalStateException.
        int type = Util.inferContentType(uri, overrideExtension);
        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                        .setManifestParser(
                                new FilteringManifestParser<>(new DashManifestParser(), getOfflineStreamKeys(uri)))
                        .createMediaSource(uri);
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(dataSourceFactory)
                        .setManifestParser(
                                new FilteringManifestParser<>(new SsManifestParser(), getOfflineStreamKeys(uri)))
                        .createMediaSource(uri);
                break;
            // Wraps the default HLS playlist parser factory in a filtering one, fed the same
            // stream keys as the DASH and SS cases.
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .setPlaylistParserFactory(
                                new com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParserFactory(new DefaultHlsPlaylistParserFactory(), getOfflineStreamKeys(uri)))
                        .createMediaSource(uri);

                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }


    /**
     * Returns null, so the filtering parsers in buildMediaSource receive no stream keys.
     */
    private List<StreamKey> getOfflineStreamKeys(Uri uri) {
        return null;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    /**
     * Runs the type-support checks only when the player hands over a different TrackGroupArray
     * instance than last time, then remembers it. Because the comparison is by identity, an equal
     * but new array still counts as changed.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        updateButtonVisibilities();
        if (trackGroups != lastSeenTrackGroupArray) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS) {
                }
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS) {
                }
            }
            lastSeenTrackGroupArray = trackGroups;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        updateButtonVisibilities();
    }

    /**
     * Each player state change goes through the check in maybeReportPlayerState, so listeners see
     * only real transitions.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        maybeReportPlayerState();
        updateButtonVisibilities();
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * Notifies the internal error listener, when one is set, then every registered Listener, then
     * resets the building state to idle and re-reports. The re-report fires only if the player's
     * playWhenReady or state now differs from the last report.
     */
    @Override
    public void onPlayerError(ExoPlaybackException e) {
        updateButtonVisibilities();
        if (internalErrorListener != null)
            internalErrorListener.onPlayerError(e);
        for (Listener listener : listeners) {
            listener.onError(e);
        }
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        maybeReportPlayerState();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    public int getPlaybackState() {
        return player != null ? player.getPlaybackState() : STATE_IDLE;
    }


    /**
     * Builds the whole pipeline for one Uri in a fixed order. The data source factory comes first
     * because buildMediaSource reads it, and the track selector is created and configured before
     * the player builder takes it. The player is attached to the PlayerView before the source is
     * prepared and autoplay is switched on, and this wrapper and the event logger are registered
     * after prepare. A null link skips everything and leaves the player, trackSelector and
     * dataSourceFactory null.
     */
    public void initMigration(final Uri link) {
        if (link != null) {
            dataSourceFactory = buildDataSourceFactory();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            ExoTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            // Default parameters; later changes go through buildUponParameters, so they start from
            // these.
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
            trackSelector.setParameters(trackSelectorParameters);
            setTrackSelector(trackSelector);
            adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            lastSeenTrackGroupArray = null;
            player = new SimpleExoPlayer.Builder(mContext).setTrackSelector(trackSelector).build();
            mVideoPlayerView.setPlayer(player);

            MediaSource mediaSource = buildMediaSource(link);
            // prepare(MediaSource) sets the source and starts loading it; with playWhenReady true,
            // playback begins once enough is buffered.
            player.prepare(mediaSource);
            player.setPlayWhenReady(true);
            player.addListener(this);
            eventLogger = new EventLogger(trackSelector);
            eventLogger.startSession();
            player.addAnalyticsListener(eventLogger);
            updateButtonVisibilities();
        }
    }

    /**
     * Speed and pitch both take the given value, so 1.5 plays half again as fast with the pitch
     * raised to match. Skip-silence is turned on with every call, and a built player is required.
     */
    public void setPlaybackSpeed(float speed) {
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, speed);
        player.setPlaybackParameters(playbackParameters);
        player.setSkipSilenceEnabled(true);
    }

    /**
     * Returns early without a player and tolerates a missing selector or mapping; otherwise it
     * visits each renderer that has at least one track group.
     */
    private void updateButtonVisibilities() {
        if (player == null) return;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector != null ? trackSelector.getCurrentMappedTrackInfo() : null;
        if (mappedTrackInfo != null) {
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                if (mappedTrackInfo.getTrackGroups(i).length != 0) {
                    player.getRendererType(i);
                }
            }
        }
    }

    /**
     * Copies the selector's current parameters into trackSelectorParameters; does nothing when no
     * selector exists.
     */
    private void updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    /**
     * trackType is used as a renderer index for the mapping lookup and is passed on unchanged to
     * CustomTrackSelectionView.getDialog, which returns the dialog and its view as a pair. The
     * view is set to hide the disable option and to disallow adaptive selections before the dialog
     * is shown. Nothing happens while no track mapping exists yet.
     */
    public void showPopupQuality(CharSequence title, int trackType) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            int rendererType = mappedTrackInfo.getRendererType(trackType);
            if (rendererType != C.TRACK_TYPE_VIDEO && rendererType == C.TRACK_TYPE_AUDIO
                    && mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                    == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_NO_TRACKS) {

            }
            Pair<AlertDialog, CustomTrackSelectionView> dialog =
                    CustomTrackSelectionView.getDialog(this.mActivity, title, trackSelector, trackType);
            dialog.second.setShowDisableOption(false);
            dialog.second.setAllowAdaptiveSelections(false);
            dialog.first.show();
            String txt = getVideoString();

        }
    }

    /**
     * Here trackIndex is the renderer index, and groupIndex and trackIndexGroup pick one track
     * within that renderer's groups. The new override is stored in the override field, the
     * renderer's disabled flag is set from isDisabled, and the override is applied to that
     * renderer for the given TrackGroupArray. All of this happens on a builder started from the
     * current parameters, so other settings survive.
     */
    private void applySelection(TrackGroupArray tracks, int trackIndex, boolean isDisabled, int groupIndex, int trackIndexGroup) {
        override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndexGroup);
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        builder.setRendererDisabled(trackIndex, isDisabled);
        if (override != null) {
            builder.setSelectionOverride(trackIndex, tracks, override);
        } else {
            builder.clearSelectionOverrides(trackIndex);
        }
        trackSelector.setParameters(builder);
    }

    /**
     * Picks one video track for the renderer by comparing heights with preferHeight: an exact
     * match is applied at once, otherwise a fallback recorded during the scan is applied after it.
     * The mapping must already exist. Each application also enables renderer 0 through
     * setSelectedTrack, since the track index passed there is never negative.
     */
    public void setTrackFormatDefault(int rendererIndex, int preferHeight) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        int maxHeight = 0;
        int groupHeight = 0;
        int trackHeight = 0;
        for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
            TrackGroup group = trackGroups.get(groupIndex);
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                if (group.getFormat(trackIndex) != null) {
                    // The fallback is updated only while it is still below preferHeight. Any track
                    // shorter than preferHeight replaces it, and a taller track is taken only if
                    // nothing has been taken yet. Example with preferHeight 720 and heights 360,
                    // 1080, 480: 360 is taken, 1080 is skipped and 480 replaces it, so 480 is the
                    // fallback. With heights 1080, 360 the 1080 is taken first and nothing
                    // replaces it, because maxHeight < preferHeight now fails.
                    if (maxHeight < preferHeight) {
                        if (group.getFormat(trackIndex).height < preferHeight) {
                            maxHeight = group.getFormat(trackIndex).height;
                            groupHeight = groupIndex;
                            trackHeight = trackIndex;
                        } else if (maxHeight == 0) {
                            maxHeight = group.getFormat(trackIndex).height;
                            groupHeight = groupIndex;
                            trackHeight = trackIndex;
                        }
                    }
                }
                // An exact match returns at once, so for heights 360, 720, 1080 with preferHeight
                // 720 the 720 track is applied and the 1080 track is never examined.
                if (group.getFormat(trackIndex) != null && group.getFormat(trackIndex).height == preferHeight) {
                    applySelection(trackGroups, rendererIndex, false, groupIndex, trackIndex);
                    setSelectedTrack(TYPE_VIDEO, trackIndex);
                    String txt = getVideoString();
                    return;
                }
            }
        }
        // The fallback is applied only for a positive height; if no track was recorded, or the
        // recorded height is not positive, the selection is left unchanged.
        if (maxHeight > 0) {
            applySelection(trackGroups, rendererIndex, false, groupHeight, trackHeight);
            setSelectedTrack(TYPE_VIDEO, trackHeight);
            String txt = getVideoString();
        }
    }

    /**
     * Returns an empty string until the player has both a video format and decoder counters;
     * otherwise it returns a newline followed by text such as video/avc(id:1 r:1280x720), built
     * from the mime type, format id, width and height. Needs a built player.
     */
    protected String getVideoString() {
        Format format = player.getVideoFormat();
        DecoderCounters counters = player.getVideoDecoderCounters();
        return (format == null || counters == null) ? "" :
                "\n" + format.sampleMimeType + "(id:" + format.id + " r:" + format.width + "x" + format.height + ")";
    }

}
