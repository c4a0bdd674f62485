/*
 * Maps a status code string to a label: "1" and "2" both give the finished text, while null, empty
 * or any other value gives the in-progress text.
 */
package com.selviro.transceiver.ui.slide.other.util;

import android.content.Context;
import android.text.TextUtils;

import com.selviro.transceiver.R;

public class WantRepairUtil {

    public static String getWantStatus(Context mContext, String finished) {
        // This guard must stay ahead of the switch, since switching on a null String throws.
        if (TextUtils.isEmpty(finished)) {
            return mContext.getString(R.string.wanting_text);
        }

        switch (finished) {
            case "1":
                return mContext.getString(R.string.finish_wanting_text);
            case "2":
                return mContext.getString(R.string.finish_wanting_text);
            default:
                return mContext.getString(R.string.wanting_text);
        }
    }
}
