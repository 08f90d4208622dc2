package com.jalrolix.myclip_laos.common.util;

public class StringUtils {

    /**
     * True for null or "". Whitespace-only strings are not empty.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
