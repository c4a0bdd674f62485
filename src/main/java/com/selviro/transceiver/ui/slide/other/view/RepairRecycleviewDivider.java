package com.selviro.transceiver.ui.slide.other.view;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Thin line between the rows of the repair model list.
 */
public class RepairRecycleviewDivider extends DividerItemDecoration {

    /**
     * orientation must be DividerItemDecoration.VERTICAL or HORIZONTAL; any other value throws
     * IllegalArgumentException.
     */
    public RepairRecycleviewDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
