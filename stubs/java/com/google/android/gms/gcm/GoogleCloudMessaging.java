// Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (play-services-gcm): only its token scope is used.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {
    }
}
