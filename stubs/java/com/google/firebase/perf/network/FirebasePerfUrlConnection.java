// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (Firebase Performance): no network metrics are taken.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Returns the connection itself, uninstrumented. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
