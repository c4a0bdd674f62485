package com.selviro.transceiver.util;

import java.util.Locale;

public class FloatUtil {

    /**
     * Rounds a number given as text with a format such as "%.2f", e.g. ("98.126", "%.2f") gives 98.13f.
     */
    public static float specificDecimalPlaces(String value, String format) {
        // Locale.US keeps "." as the decimal separator, which parseFloat needs; a comma locale
        // would make it throw.
        return Float.parseFloat(String.format(Locale.US, format, Float.parseFloat(value)));
    }
}
