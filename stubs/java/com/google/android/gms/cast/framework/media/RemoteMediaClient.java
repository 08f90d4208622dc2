// Stand-in for com.google.android.gms.cast.framework.media.RemoteMediaClient (Google Cast SDK): the media state of a connected receiver.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A connected CastSession hands one out. It keeps what it was asked to load and reports each
 * change to its listeners.
 */
public class RemoteMediaClient {

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    private final List<Listener> mListeners = new ArrayList<>();
    private MediaQueueItem mCurrentItem;
    private long mPosition;
    private boolean mPlaying;

    public RemoteMediaClient() {
    }

    public void addListener(Listener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    /**
     * The SDK sends this to the receiver and returns a PendingResult; here the state changes and
     * listener calls finish before returning.
     */
    public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        for (Listener l : new ArrayList<>(mListeners)) {
            l.onSendingRemoteMediaRequest();
        }
        mCurrentItem = new MediaQueueItem(mediaInfo);
        mPosition = playPosition;
        mPlaying = autoplay;
        for (Listener l : new ArrayList<>(mListeners)) {
            l.onMetadataUpdated();
            l.onStatusUpdated();
        }
    }

    public MediaQueueItem getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Fixed at the load position; the SDK's estimate advances while playing.
     */
    public long getApproximateStreamPosition() {
        return mPosition;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public boolean isPaused() {
        return mCurrentItem != null && !mPlaying;
    }

    public boolean isBuffering() {
        return false;
    }

    public boolean isLoadingNextItem() {
        return false;
    }

    public boolean isPlayingAd() {
        return false;
    }
}
