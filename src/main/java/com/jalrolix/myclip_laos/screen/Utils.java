/*
 * Static helpers that ask the system ActivityManager whether this app's main process is in the
 * foreground and which activity class sits on top of a task.
 */
package com.jalrolix.myclip_laos.screen;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class Utils {
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Needs an exact process-name match, so a secondary process named package name plus
            // ":remote" never counts.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static String getTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 23, getAppTasks lists this app's own tasks; older releases use
        // getRunningTasks(1). Both take element 0, so an empty list throws
        // IndexOutOfBoundsException.
        if (Build.VERSION.SDK_INT >= 23){
            return am.getAppTasks().get(0).getTaskInfo().topActivity.getClassName();
        } else {
            return am.getRunningTasks(1).get(0).topActivity.getClassName();
        }
    }
}
