/*
 * Binds a list of items to rows inflated from one layout: onCreateViewHolder inflates layoutId
 * into a RecyclerHolder, and onBindViewHolder wires the optional row click and hands the item at
 * that position to the subclass's convert. setList swaps the list and redraws every row.
 */
package com.selviro.transceiver.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One-layout list adapter. Subclasses may count extra rows past the list; convert gets a null
 * item for them.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected Context context;
    protected List<T> list;
    protected int layoutId;
    private OnItemClickListener onItemClickListener;

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        // The click listener is attached at bind time, so a listener set after rows are shown
        // reaches only rows bound later.
        if (onItemClickListener != null) {
            // getAdapterPosition is read at click time, so the index stays right after rows above
            // are inserted or removed; it is -1 while the row is being removed.
            holder.itemView.setOnClickListener(v ->
                    onItemClickListener.onItemClick((RecyclerView) v.getParent(), v, holder.getAdapterPosition()));
        }
        // A position at or past the list size, or a null list, gives convert a null item.
        convert(holder, list != null && position < list.size() ? list.get(position) : null, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public abstract void convert(RecyclerHolder holder, T item, int position);

    public void setList(List<T> list) {
        // The adapter keeps the caller's list reference itself, and notifyDataSetChanged rebinds
        // every visible row.
        this.list = list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
