// Stand-in for com.google.android.gms.gcm.GcmPubSub (play-services-gcm): topic subscriptions are only recorded locally.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class GcmPubSub {

    private static GcmPubSub sInstance;

    private final Set<String> mSubscriptions = new HashSet<>();

    private GcmPubSub() {
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GcmPubSub();
        }
        return sInstance;
    }

    /**
     * No topic check and no IOException here, unlike the library's server request.
     */
    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        mSubscriptions.add(registrationToken + " " + topic);
    }
}
