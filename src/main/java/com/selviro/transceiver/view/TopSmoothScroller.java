package com.selviro.transceiver.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target row at the top of the list.
 */
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Scrolls until the target row's top edge meets the list's top, even when the row is already
     * fully visible.
     */
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
