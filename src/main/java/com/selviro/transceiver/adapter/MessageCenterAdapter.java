/*
 * Binds each MessageDto to one item_message_center row by copying three of its strings into text
 * views; it adds no click handling, so row clicks come only through CommonRecyclerAdapter's
 * listener.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;

import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.ui.home.model.MessageDto;

import java.util.List;

/**
 * Message centre rows: title, time and content.
 */
public class MessageCenterAdapter extends CommonRecyclerAdapter<MessageDto> {

    public MessageCenterAdapter(Activity context, List<MessageDto> list) {
        super(context, R.layout.item_message_center, list);
    }

    @Override
    public void convert(RecyclerHolder holder, MessageDto item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        // createTime is shown as the server sends it, with no formatting here.
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setText(R.id.tv_content, item.getContent());
    }
}
