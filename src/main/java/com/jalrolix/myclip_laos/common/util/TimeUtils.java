package com.jalrolix.myclip_laos.common.util;

import java.util.Locale;

public class TimeUtils {

    /**
     * Formats milliseconds as "HH:mm:ss.SSS", the form the trimmer hands to FFmpeg. For example,
     * 83456 gives "00:01:23.456".
     */
    public static String convert(long millis) {
        long hours = millis / 3600000;
        long minutes = (millis / 60000) % 60;
        long seconds = (millis / 1000) % 60;
        long ms = millis % 1000;
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", hours, minutes, seconds, ms);
    }
}
