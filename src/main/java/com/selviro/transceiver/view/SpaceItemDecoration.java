package com.selviro.transceiver.view;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider between the rows of a vertical list, drawn with the given drawable (its height is the gap).
 */
public class SpaceItemDecoration extends DividerItemDecoration {

    public SpaceItemDecoration(Context context, int drawableRes) {
        super(context, VERTICAL);
        // DividerItemDecoration offsets each row by the drawable's intrinsic height, so a drawable
        // with no height gives no gap.
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
