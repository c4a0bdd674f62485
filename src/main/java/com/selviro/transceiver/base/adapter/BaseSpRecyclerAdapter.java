package com.selviro.transceiver.base.adapter;

import android.app.Activity;

import java.util.List;

/**
 * The same one-layout adapter, used for the Bluetooth device list.
 */
public abstract class BaseSpRecyclerAdapter<T> extends CommonRecyclerAdapter<T> {

    /**
     * Takes an Activity rather than any Context; otherwise it is the same as
     * CommonRecyclerAdapter.
     */
    public BaseSpRecyclerAdapter(Activity context, int layoutId, List<T> list) {
        super(context, layoutId, list);
    }
}
