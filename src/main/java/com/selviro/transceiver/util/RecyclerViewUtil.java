package com.selviro.transceiver.util;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class RecyclerViewUtil {

    /**
     * A thin line between the rows of a vertical list.
     */
    public static DividerItemDecoration getDividerItemDecoration(Context context) {
        // A new decoration on each call; adding it twice to one list draws every line twice.
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }
}
