/*
 * Adapts CommonRecyclerAdapter to subclasses that bind through onBindData with a
 * RecyclerViewHolder, and adds list access under mData names plus single-row removal.
 */
package com.selviro.transceiver.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;

import java.util.List;

/**
 * CommonRecyclerAdapter with the (context, data, layout) argument order and mData naming.
 */
public abstract class BaseRecyclerViewAdapter<T> extends CommonRecyclerAdapter<T> {

    public BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        super(context, layoutId, data);
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creating RecyclerViewHolder here is what makes the cast in convert hold for every row.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void convert(RecyclerHolder holder, T item, int position) {
        onBindData((RecyclerViewHolder) holder, item, position);
    }

    protected abstract void onBindData(RecyclerViewHolder holder, T bean, int position);

    /**
     * Replaces the list reference and redraws all rows through setList.
     */
    public void setmData(List<T> data) {
        setList(data);
    }

    /**
     * Returns the live list, not a copy, so changes to it show only after a notify call.
     */
    public List<T> getmData() {
        return list;
    }

    public void remove(int position) {
        // Later rows shift down one index, and notifyItemRemoved animates just this row without
        // rebinding the others.
        list.remove(position);
        notifyItemRemoved(position);
    }
}
