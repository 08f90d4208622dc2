/*
 * Sends app log lines to android.util.Log at info, debug or error level, under the fixed TAG
 * unless the caller passes its own tag.
 */
package com.jalrolix.myclip_laos.base.log;

import android.util.Log;

/**
 * Thin static wrapper over android.util.Log with the app's default tag. Null messages are logged
 * as "null" rather than throwing.
 */
public final class Logger {

    private static final String TAG = "MyClip";

    private Logger() {
    }

    /**
     * The throwable's toString becomes the message, and passing the throwable too makes Log append
     * its stack trace.
     */
    public static void info(Throwable throwable) {
        Log.i(TAG, String.valueOf(throwable), throwable);
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /**
     * The caller's tag replaces TAG, so these lines filter separately.
     */
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * Same output as info(Throwable), but at error level.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
