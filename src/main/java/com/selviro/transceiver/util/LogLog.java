/*
 * Logs under one tag: throwables as errors with their stack trace, other objects, null included,
 * as debug text.
 */
package com.selviro.transceiver.util;

import android.util.Log;

public class LogLog {

    private static final String TAG = "LogLog";

    public static void log(Object msg) {
        if (msg instanceof Throwable) {
            Log.e(TAG, "", (Throwable) msg);
        } else {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
