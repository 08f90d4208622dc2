// Stand-in for com.google.android.gms.cast.framework.CastSession (Google Cast SDK): a session with a receiver, started by SessionManager.startSession.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {

    private final CastDevice mDevice;
    private RemoteMediaClient mRemoteMediaClient;

    CastSession(CastDevice device) {
        mDevice = device;
    }

    void setConnected(boolean connected) {
        mRemoteMediaClient = connected ? new RemoteMediaClient() : null;
    }

    @Override
    public boolean isConnected() {
        return mRemoteMediaClient != null;
    }

    public CastDevice getCastDevice() {
        return mDevice;
    }

    /** The receiver's media client; null until the session connects and after it ends. */
    public RemoteMediaClient getRemoteMediaClient() {
        return mRemoteMediaClient;
    }
}
