package com.jalrolix.myclip_laos.common.util;

public class PhoneUtils {

    private static final String COUNTRY_CODE = "856";

    /**
     * Writes a Lao mobile number in its national form with a leading 0: "+8562055512345" and
     * "8562055512345" become "02055512345", and "2055512345" becomes "02055512345". Empty input
     * is returned as it is.
     */
    public static String formatMobileHead0(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return phone;
        }
        String number = phone.startsWith("+") ? phone.substring(1) : phone;
        if (number.startsWith(COUNTRY_CODE)) {
            number = number.substring(COUNTRY_CODE.length());
        }
        if (!number.startsWith("0")) {
            number = "0" + number;
        }
        return number;
    }
}
