/*
 * Shows talk groups for selection in the friend list row layout. The status text is hidden, and a
 * display-only checkbox is bound to each group's select flag.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.ui.talkgroup.model.GroupInfoBean;

import java.util.List;

public class ChooseGroupInfoAdapter extends CommonRecyclerAdapter<GroupInfoBean> {
    public ChooseGroupInfoAdapter(Activity context, List<GroupInfoBean> list) {
        super(context, R.layout.item_friend_list, list);
    }

    @Override
    public void convert(RecyclerHolder holder, GroupInfoBean item, int position) {
        holder.getView(R.id.tv_status).setVisibility(View.GONE);
        CheckBox choose = holder.getView(R.id.choose);
        choose.setVisibility(View.VISIBLE);
        // The checkbox ignores clicks and its state comes from item.isSelect(), so toggling must
        // change the item and rebind the row.
        choose.setClickable(false);
        choose.setChecked(item.isSelect());

        // Glide loads the group avatar asynchronously, and the label is the group's abi name.
        Glide.with(context).load(item.getAvatar().getFileUrl()).into((ImageView) holder.getView(R.id.head_photo));
        holder.setText(R.id.name, item.getAbi().getName());

    }
}
