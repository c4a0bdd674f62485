/*
 * Adds nothing to RecyclerHolder; it gives BaseRecyclerViewAdapter subclasses their own holder
 * type.
 */
package com.selviro.transceiver.adapter.base;

import android.view.View;

import com.selviro.transceiver.base.adapter.RecyclerHolder;

public class RecyclerViewHolder extends RecyclerHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
