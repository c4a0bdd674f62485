/*
 * Shows selected talk groups in the same row layout used for selected friends. Each row has the
 * group avatar, loaded by Glide, and the abi name as its label.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.ui.talkgroup.model.GroupInfoBean;

import java.util.List;

public class AlreadySelectGroupAdapter extends CommonRecyclerAdapter<GroupInfoBean> {
    public AlreadySelectGroupAdapter(Activity context, List<GroupInfoBean> list) {
        super(context, R.layout.item_already_select_friend, list);
    }

    @Override
    public void convert(RecyclerHolder holder, GroupInfoBean item, int position) {
        Glide.with(context).load(item.getAvatar().getFileUrl()).into((ImageView) holder.getView(R.id.head_photo));
        // No fallback is applied here: the label is always the group's abi name, with no remark or
        // email alternative as for friends.
        holder.setText(R.id.name, item.getAbi().getName());
    }
}
