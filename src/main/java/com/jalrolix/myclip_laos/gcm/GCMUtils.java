/*
 * Static helpers for push registration. startRegisterGCM starts MyRegistrationIntentService only
 * when checkPlayServices passes. That service always sends a local REGISTRATION_COMPLETE broadcast
 * at the end, whether the token step succeeded or not. registerReceiver and unregisterReceiver
 * attach and detach the listener for that broadcast, tracked by one static flag shared by all
 * callers. formatInt turns a string into a notification id.
 */
package com.jalrolix.myclip_laos.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jalrolix.myclip_laos.base.log.Logger;

public class GCMUtils {

    private static final String TAG = "GCMUtils";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static boolean isReceiverRegistered = false;

    public static boolean checkPlayServices(Activity ac) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(ac);
        if (result != ConnectionResult.SUCCESS) {
            // A resolvable error shows a Play services dialog tagged with request code 9000.
            // Either way the method returns false.
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(ac, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    public static void registerReceiver(Activity ac, BroadcastReceiver receiver) {
        // While the flag is set, further calls do nothing, even with a different receiver, until
        // unregisterReceiver clears it.
        if (!isReceiverRegistered) {
            LocalBroadcastManager.getInstance(ac).registerReceiver(receiver,
                    new IntentFilter(MyRegistrationIntentService.REGISTRATION_COMPLETE));
            isReceiverRegistered = true;
        }
    }

    public static void unregisterReceiver(Activity ac, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(ac).unregisterReceiver(receiver);
        isReceiverRegistered = false;
    }

    public static void startRegisterGCM(Activity ac) {
        if (checkPlayServices(ac)) {
            Intent intent = new Intent(ac, MyRegistrationIntentService.class);
            ac.startService(intent);
        }
    }

    public static int formatInt(String v) {
        int result = 0;
        try {
            result = Integer.parseInt(v);
        } catch (Exception ex) {
            Log.e(TAG, "Fail to format notifaction ID");
            Logger.info(ex);
            // Null or unparseable input falls back to the current Unix time in seconds. For
            // example, "42" gives 42, but "abc" gives the time in seconds.
            result = (int) (System.currentTimeMillis() / 1000);
        }
        return result;
    }
}
