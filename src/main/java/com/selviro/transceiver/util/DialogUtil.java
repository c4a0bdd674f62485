package com.selviro.transceiver.util;

import android.app.Activity;

import com.selviro.transceiver.R;
import com.selviro.transceiver.dialog.CommonDialog;

/**
 * Shortcuts for the usual CommonDialog shapes.
 */
public class DialogUtil {

    /**
     * Message only, no buttons; closes itself after 1.5 seconds (before screens that finish 2 s later).
     */
    public static void showSingleDialogResId(Activity activity, int msgResId) {
        showSingleDialogResId(activity, msgResId, 1500);
    }

    /**
     * Message only, no buttons; closes itself after ms milliseconds.
     */
    public static void showSingleDialogResId(Activity activity, int msgResId, int ms) {
        // Both buttons are hidden, so closing is left to the timer given to showHowLong.
        new CommonDialog.Builder(activity)
                .setContent(activity.getString(msgResId))
                .setLeftShow(false)
                .setRightShow(false)
                .build()
                .showHowLong(ms);
    }

    /**
     * One button; the title is shown as the first line of the message.
     */
    public static void showDialogOne(Activity activity, int msgResId, int titleResId, CommonDialog.OnlyOneCallback callback) {
        // No separate title is set; the title and message share one content text, joined by a
        // newline.
        new CommonDialog.Builder(activity)
                .setContent(activity.getString(titleResId) + "\n" + activity.getString(msgResId))
                .setOneBtShow(true)
                .setOnlyOneCallback(callback)
                .build()
                .show();
    }

    /**
     * Cancel and confirm; cancel dismisses, confirm calls callback (which dismisses if it wants).
     */
    public static void showDialogTwo(Activity activity, String msg, CommonDialog.RightCallback callback) {
        new CommonDialog.Builder(activity)
                .setContent(msg)
                .setLeft(activity.getString(R.string.cancel))
                .setRight(activity.getString(R.string.sure))
                .setLeftCallback((view, dialog) -> dialog.dismiss())
                .setRightCallback(callback)
                .build()
                .show();
    }
}
