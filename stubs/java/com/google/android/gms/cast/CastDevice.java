// Stand-in for com.google.android.gms.cast.CastDevice (Google Cast SDK): a receiver device.
package com.google.android.gms.cast;

public class CastDevice {

    private final String mFriendlyName;

    public CastDevice(String friendlyName) {
        mFriendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }
}
