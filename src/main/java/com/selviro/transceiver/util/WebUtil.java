package com.selviro.transceiver.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class WebUtil {

    /**
     * Opens url in the external browser; an empty url or no browser does nothing.
     */
    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            // A url without a scheme parses to a relative Uri that no browser takes, so it ends in
            // the catch.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
