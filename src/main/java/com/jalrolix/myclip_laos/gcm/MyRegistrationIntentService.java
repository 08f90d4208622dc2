package com.jalrolix.myclip_laos.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.dto.ResponseDTO;

import java.io.IOException;

import retrofit2.Response;

/**
 * Obtains a registration token, sends it to the app server, subscribes to topics and records the
 * outcome in default shared preferences.
 */
public class MyRegistrationIntentService extends IntentService {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    private static final String TAG = "RegIntentService";
    private static final String[] TOPICS = {"global"};
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    /**
     * Sent with the token as the device type.
     */
    private static final int ANDROID_DEVICE_TYPE = 1;

    public MyRegistrationIntentService() {
        super(TAG);
    }

    /**
     * IntentService runs this on a worker thread, so the blocking getToken and subscribe calls are
     * allowed here.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("Jdoe","MyRegistrationIntentService: onHandleIntent ");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String sender = "YOUR_GCM_SENDER_ID";
        try {
            // Request a new Registration Token
            InstanceID instanceID = InstanceID.getInstance(this);
            String token = instanceID.getToken(sender, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            Log.e(TAG, "GCM Registration Token received");

            // Send any registration to your app's servers.
            sendRegistrationToServer(token, this.getApplicationContext());

            // Subscribe to topic channels
            subscribeTopics(token);

            // Remember that the generated token has been sent to the server.
            sharedPreferences.edit().putBoolean(SENT_TOKEN_TO_SERVER, true).apply();
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            Logger.info(e);
            sharedPreferences.edit().putBoolean(SENT_TOKEN_TO_SERVER, false).apply();
        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent(REGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Sends the registration token to the server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token, Context ctx) {
        Log.e(TAG, "Sent registration to serve");
        String headerWithChannelId = PrefManager.getHeader(ctx);
        Response<ResponseDTO<Object>> response;
        try {
            response = ServiceBuilder.getService().registerClientId(headerWithChannelId, LanguageUltil.getCurrentLanguage(getApplicationContext()), token, ANDROID_DEVICE_TYPE).execute();
        } catch (IOException e) {
            throw new IllegalStateException("Token registration request failed", e);
        }
        if (!response.isSuccessful()) {
            throw new IllegalStateException("Token registration not accepted: " + response.code());
        }
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        // Each topic name is prefixed with "/topics/".
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
