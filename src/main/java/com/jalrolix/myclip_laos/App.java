package com.jalrolix.myclip_laos;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

import io.realm.Realm;

/**
 * Application class: keeps the process-wide instance and the API call counters that ServiceBuilder
 * and the network callbacks update, and initialises Fresco (SimpleDraweeView) and Realm.
 */
public class App extends Application {

    private static App sInstance;

    /**
     * Set by ServiceBuilder when a request starts; the callbacks subtract it to get the duration.
     */
    public static long apiStartCallTime;
    public static long totalAPICallDuration;
    public static int totalAPICallTimes;
    public static int totalAPISuccess;
    public static int totalAPIError;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // SoLoader, which Fresco starts, reads the native library folder; a host that does not
        // set it (such as a JVM test run) gets the usual lib folder under the data directory.
        ApplicationInfo info = getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = new File(info.dataDir != null ? info.dataDir : getFilesDir().getParent(), "lib").getPath();
        }
        Fresco.initialize(this);
        Realm.init(this);
    }
}
