package com.privenex.opened.utils;

import android.util.Patterns;

public class Validator {

    public static boolean isNotEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * One address, or several separated by commas, as EmailSender sends to.
     */
    public static boolean isEmailAddress(String value) {
        if (!isNotEmpty(value))
            return false;
        for (String address : value.split(",", -1)) {
            if (!Patterns.EMAIL_ADDRESS.matcher(address.trim()).matches())
                return false;
        }
        return true;
    }

    public static boolean isPhoneNumber(String value) {
        return isNotEmpty(value) && Patterns.PHONE.matcher(value.trim()).matches();
    }
}
