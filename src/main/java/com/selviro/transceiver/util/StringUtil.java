package com.selviro.transceiver.util;

import com.selviro.transceiver.helper.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * ASCII digits only; a sign or decimal point fails.
     */
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * True when the string is all digits (and not empty).
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * True when any of the strings is null or empty.
     */
    public static boolean isNull(String... str) {
        return StringHelper.hasEmpty(str);
    }

    /**
     * Null becomes "".
     */
    public static String nullTanst(String str) {
        return StringHelper.requireNonNull(str);
    }

    /**
     * Null becomes an empty list.
     */
    public static <T> List<T> isListNull(List<T> list) {
        // A non-null list comes back as the same object, so changes reach the caller's list.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Hides the middle of the part before "@": "tester@mail.example" gives "t****r@mail.example".
     */
    public static String emailReplaceStar(String email) {
        if (email == null) return "";
        int at = email.indexOf('@');
        if (at < 3) return email;
        return StringHelper.hideStr(email, 1, at - 1);
    }
}
