/*
 * Sends analytics events through Firebase: trackerScreen logs a SELECT_CONTENT event with the
 * class name as ITEM_NAME, and logEventInAppPurchase logs an ecommerce_purchase event with a
 * packageId parameter.
 */
package com.jalrolix.myclip_laos.v2.helper;

import android.content.Context;
import android.os.Bundle;

import com.firebase.client.Firebase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;

public class FirebaseUtils {

    /**
     * Each call replaces this with the instance for the passed context. The two logging methods
     * are static synchronized, so their writes to this field don't interleave.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public synchronized static void trackerScreen(Context context, String classname) {
        Firebase.setAndroidContext(context);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, classname);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public synchronized static void logEventInAppPurchase(Context context, String packageId) {
        Firebase.setAndroidContext(context);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("packageId", packageId);
        mFirebaseAnalytics.logEvent("ecommerce_purchase", bundle);
    }

    // The trace name argument is ignored; a fixed trace is always started
    public void performanceTrace(String traceName) {
        FirebasePerformance.getInstance().newTrace("test_trace").start();
    }
}
