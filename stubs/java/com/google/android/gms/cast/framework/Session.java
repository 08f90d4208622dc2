// Stand-in for com.google.android.gms.cast.framework.Session (Google Cast SDK): base of a session with a receiver.
package com.google.android.gms.cast.framework;

public abstract class Session {

    public boolean isConnected() {
        return false;
    }
}
