/*
 * Small UI helpers: resolving a colour resource and sharing a link through the system chooser. The
 * Content overload takes the link out of the content and passes it to the String overload.
 */
package com.jalrolix.myclip_laos.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.network.dto.v2.Content;

public class CommonUtis {

    public static int getColorWrapper(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void shareContent(Context context, Content content) {
        // A null content shares nothing, and only its link is sent.
        if (content == null) {
            return;
        }
        shareContent(context, content.getLink());
    }

    /**
     * Opens the system share sheet with the link as plain text.
     */
    public static void shareContent(Context context, String link) {
        if (context == null) {
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        Intent chooser = Intent.createChooser(sendIntent, context.getString(R.string.title_share));
        // A context that is not an activity has no task to start the chooser in, so Android
        // requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
