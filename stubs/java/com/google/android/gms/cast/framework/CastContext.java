// Stand-in for com.google.android.gms.cast.framework.CastContext (Google Cast SDK): process-wide cast entry point; its SessionManager starts sessions.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class CastContext {

    private static CastContext sInstance;

    private final SessionManager mSessionManager = new SessionManager();
    private final List<CastStateListener> mCastStateListeners = new ArrayList<>();

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CastContext();
        }
        return sInstance;
    }

    public SessionManager getSessionManager() {
        return mSessionManager;
    }

    public synchronized void addCastStateListener(CastStateListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("CastStateListener can't be null");
        }
        // Stored listeners are never called here; the SDK reports each cast state change to them.
        mCastStateListeners.add(listener);
    }

    public synchronized void removeCastStateListener(CastStateListener listener) {
        mCastStateListeners.remove(listener);
    }
}
