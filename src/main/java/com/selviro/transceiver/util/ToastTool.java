/*
 * Thin wrapper that passes both text and string-resource messages to ToastHelper, which decides
 * how the toast is shown.
 */
package com.selviro.transceiver.util;

import android.content.Context;

import com.selviro.transceiver.helper.ToastHelper;

public class ToastTool {

    public static void showNormalShort(Context context, String msg) {
        ToastHelper.show(context, msg);
    }

    public static void showNormalShort(Context context, int msgResId) {
        ToastHelper.show(context, msgResId);
    }
}
