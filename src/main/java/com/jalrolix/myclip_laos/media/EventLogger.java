package com.jalrolix.myclip_laos.media;

import android.os.SystemClock;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.jalrolix.myclip_laos.base.log.Logger;

import java.util.Locale;

/**
 * Logs the player's analytics events (through the library logger) and brackets one playback
 * session: startSession when the player is built, endSession when it is released.
 */
public class EventLogger extends com.google.android.exoplayer2.util.EventLogger {
    private static final String TAG = "EventLogger";

    private long sessionStartMs;

    public EventLogger(DefaultTrackSelector trackSelector) {
        super(trackSelector, TAG);
    }

    public void startSession() {
        sessionStartMs = SystemClock.elapsedRealtime();
        Logger.d(TAG, "start [0]");
    }

    /**
     * Logs the session length in seconds, e.g. "end [12.34]".
     */
    public void endSession() {
        Logger.d(TAG, "end [" + getSessionTimeString() + "]");
    }

    private String getSessionTimeString() {
        return String.format(Locale.US, "%.2f", (SystemClock.elapsedRealtime() - sessionStartMs) / 1000f);
    }
}
