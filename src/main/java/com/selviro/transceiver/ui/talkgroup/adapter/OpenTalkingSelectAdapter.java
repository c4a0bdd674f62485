/*
 * Shows the members already chosen for a talk, as simple items with name and avatar in the
 * item_already_select_friend layout, without selection state or letter headers.
 */
package com.selviro.transceiver.ui.talkgroup.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.ui.talkgroup.model.GroupInfoBean;

import java.util.List;

public class OpenTalkingSelectAdapter extends CommonRecyclerAdapter<GroupInfoBean> {

    public OpenTalkingSelectAdapter(Activity context, List<GroupInfoBean> list) {
        super(context, R.layout.item_already_select_friend, list);
    }

    @Override
    public void convert(RecyclerHolder holder, GroupInfoBean item, int position) {
        holder.setText(R.id.name, item.getAbi().getName());
        // The avatar is loaded through Glide from the avatar's file URL into head_photo.
        ImageView header=holder.getView(R.id.head_photo);
        Glide.with(context).load(item.getAvatar().getFileUrl()).into(header);
    }
}
