package com.selviro.transceiver.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the message center. No caller gives it an empty view, so it behaves as a plain RecyclerView.
 */
public class RecyclerViewForEmpty extends RecyclerView {

    /**
     * Only the XML inflation constructor exists, so this view cannot be created from code with
     * just a Context.
     */
    public RecyclerViewForEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
