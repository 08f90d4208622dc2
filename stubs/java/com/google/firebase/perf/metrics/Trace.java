// Stand-in for com.google.firebase.perf.metrics.Trace (Firebase Performance): a named timer kept in memory, sent nowhere.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {

    private final String name;
    private long startTime = -1;
    private long stopTime = -1;

    public Trace(String name) {
        this.name = name;
    }

    /** A trace starts once; a second start is ignored. */
    public void start() {
        if (startTime < 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    /** Only a started trace can stop, and only once. */
    public void stop() {
        if (startTime >= 0 && stopTime < 0) {
            stopTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public String toString() {
        return "Trace " + name + (stopTime >= 0 ? " " + (stopTime - startTime) + " ms" : "");
    }
}
