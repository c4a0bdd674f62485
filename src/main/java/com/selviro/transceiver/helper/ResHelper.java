/*
 * Returns the text of string resource resId through the given context.
 */
package com.selviro.transceiver.helper;

import android.content.Context;

public class ResHelper {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
