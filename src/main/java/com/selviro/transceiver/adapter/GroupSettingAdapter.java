/*
 * Shows the group members, followed by one action cell to invite. When the adapter is created for
 * the group leader, a second action cell to delete follows.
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

public class GroupSettingAdapter extends CommonRecyclerAdapter<GroupInfoBean> {
    boolean isGroupLeader = false;


    public GroupSettingAdapter(Activity context, List<GroupInfoBean> list, boolean isGroupLeader) {
        super(context, R.layout.item_already_select_friend, list);
        this.isGroupLeader = isGroupLeader;
    }


    /**
     * Adds one extra cell, or two for the leader, after the members. For example, 3 members give 5
     * cells for the leader and 4 for anyone else. A null list gives 2 or 1.
     */
    @Override
    public int getItemCount() {
        if (isGroupLeader) {
            return list == null ? 2 : 2 + list.size();
        } else {
            return list == null ? 1 : 1 + list.size();
        }
    }

    @Override
    public void convert(RecyclerHolder holder, GroupInfoBean item, int position) {

        // Position list.size() is the invite cell and list.size()+1 is the delete cell, which only
        // exists for the leader. Neither cell reads item. Only positions below list.size() use the
        // member's avatar and name.
        if (position == list.size()) {
            holder.setText(R.id.name, R.string.invite_text);
            holder.setImageResource(R.id.head_photo, R.drawable.talk_addd);
        } else if (position == list.size() + 1) {
            holder.setText(R.id.name, R.string.delete);
            holder.setImageResource(R.id.head_photo, R.drawable.talk_delete);
        } else {

            ImageView headPhoto = holder.getView(R.id.head_photo);
            Glide.with(context).load(item.getAvatar().getFileUrl()).into(headPhoto);
            holder.setText(R.id.name, item.getAbi().getName());
        }

    }
}
