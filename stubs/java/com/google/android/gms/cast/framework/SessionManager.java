// Stand-in for com.google.android.gms.cast.framework.SessionManager (Google Cast SDK): keeps listeners; a run starts a session with startSession.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {

    private final List<SessionManagerListener<?>> mListeners = new ArrayList<>();
    private CastSession mCurrentSession;
    private int mNextSessionId = 1;

    SessionManager() {
    }

    /** Null until a session starts and again once it ends. */
    public CastSession getCurrentCastSession() {
        return mCurrentSession;
    }

    /**
     * Not in the Cast SDK: stands for the user picking this device on the cast button. The session
     * is current but not yet connected while the listeners hear onSessionStarting, then connects
     * (its receiver gets a remote media client) before onSessionStarted.
     */
    public void startSession(CastDevice device) {
        CastSession session = new CastSession(device);
        mCurrentSession = session;
        for (SessionManagerListener<CastSession> l : listeners()) l.onSessionStarting(session);
        session.setConnected(true);
        String id = String.valueOf(mNextSessionId++);
        for (SessionManagerListener<CastSession> l : listeners()) l.onSessionStarted(session, id);
    }

    /** Ends the current session: onSessionEnding while it is still connected, then onSessionEnded. */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = mCurrentSession;
        if (session == null) return;
        for (SessionManagerListener<CastSession> l : listeners()) l.onSessionEnding(session);
        session.setConnected(false);
        mCurrentSession = null;
        for (SessionManagerListener<CastSession> l : listeners()) l.onSessionEnded(session, 0);
    }

    @SuppressWarnings("unchecked")
    private synchronized List<SessionManagerListener<CastSession>> listeners() {
        List<SessionManagerListener<CastSession>> list = new ArrayList<>();
        for (SessionManagerListener<?> l : mListeners) list.add((SessionManagerListener<CastSession>) l);
        return list;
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
