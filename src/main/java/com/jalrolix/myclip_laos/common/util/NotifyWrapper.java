package com.jalrolix.myclip_laos.common.util;

import android.content.Context;
import android.content.Intent;

import com.jalrolix.myclip_laos.common.Constants;

public class NotifyWrapper {

    /**
     * Broadcasts that the user's packages changed; the package list listens for this action.
     */
    public static void notifyPackageChanges(Context context) {
        if (context == null) {
            return;
        }
        context.sendBroadcast(new Intent(Constants.ACTION_PACKAGE_CHANGE));
    }
}
