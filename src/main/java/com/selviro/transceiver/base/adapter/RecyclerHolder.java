/*
 * Wraps a row view with lookups by view id and shortcuts for setting text and images.
 */
package com.selviro.transceiver.base.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    /**
     * The return type is inferred from the caller, so a wrong view type fails with
     * ClassCastException at the caller, and an id missing from the row gives null.
     */
    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * The view must be a TextView or a subclass of it, or the cast fails.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setText(int id, @StringRes int textRes) {
        ((TextView) getView(id)).setText(textRes);
    }

    public void setImageResource(int id, int res) {
        ((ImageView) getView(id)).setImageResource(res);
    }
}
