// Stand-in for com.google.android.gms.cast.framework.SessionManager (Google Cast SDK): keeps listeners; no session ever starts.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {

    private final List<SessionManagerListener<?>> mListeners = new ArrayList<>();

    SessionManager() {
    }

    /** Null: with no cast device there is never a current session. */
    public CastSession getCurrentCastSession() {
        return null;
    }

    public synchronized <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener == null) {
            throw new IllegalArgumentException("SessionManagerListener can't be null");
        }
        mListeners.add(listener);
    }

    public synchronized <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        mListeners.remove(listener);
    }
}
