/*
 * Builds a Dialog in the full-screen black no-title theme and sets its window background to a
 * transparent colour drawable.
 */
package com.jalrolix.myclip_laos.screen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class DialogGuideLine {

    public static void createDialogGuidline(Context context, int resId){
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        Window window = dialog.getWindow();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(colorDrawable);
    }
}
