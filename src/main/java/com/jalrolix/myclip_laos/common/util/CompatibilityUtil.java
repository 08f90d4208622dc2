package com.jalrolix.myclip_laos.common.util;

import android.content.Context;

public class CompatibilityUtil {

    /**
     * Screen width split evenly into the given number of columns, with no spacing taken off. For
     * example, 1080 px and 2 columns give 540. Returns 0 for fewer than one column.
     */
    public static int getWidthItemNoSpacing(Context context, int columns) {
        if (context == null || columns <= 0) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels / columns;
    }
}
