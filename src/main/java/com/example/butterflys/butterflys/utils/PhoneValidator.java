/*
 * Accepts only 11-digit strings that start with 1 followed by 3, 4, 5, 7 or 8, so 13812345678
 * passes and 16812345678 fails.
 */
package com.example.butterflys.butterflys.utils;

import java.util.regex.Pattern;

public class PhoneValidator {
    private static String phoneRegex = "^1[34578][0-9]{9}$";

    public static boolean isValid(String phone){
        Pattern pattern = Pattern.compile(phoneRegex);
        return pattern.matcher(phone).matches();
    }
}
