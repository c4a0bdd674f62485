/*
 * Reads whether the user allows this app's notifications and opens the matching system settings
 * screen so they can change it.
 */
package com.selviro.transceiver.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtil {

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system settings page for this app's notifications.
     */
    public static void openNotify(Context context) {
        Intent intent;
        // Android 8.0 added a per-app notification settings page; older versions only have the
        // general app details page, addressed by a package: uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity; starting an
        // activity from another context needs that flag.
        context.startActivity(intent);
    }
}
