/*
 * Shows the already selected friends as rows with an avatar and a display name; convert chooses
 * the name and loads the avatar with Glide.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.bean.FriendBean;
import com.selviro.transceiver.util.StringUtil;

import java.util.List;

public class AlreadySelectAdapter extends CommonRecyclerAdapter<FriendBean> {

    public AlreadySelectAdapter(Activity context, List<FriendBean> list) {
        super(context, R.layout.item_already_select_friend, list);
    }

    @Override
    public void convert(RecyclerHolder holder, FriendBean item, int position) {
        // Name order: the friend's remark if it is non-empty, else the abi name when abi exists
        // and its name is non-empty, else the email passed through StringUtil.nullTanst.
        holder.setText(R.id.name, TextUtils.isEmpty(item.getFriendRelationship().getRemark())
                ? (item.getAbi() != null && !TextUtils.isEmpty(item.getAbi().getName()) ? item.getAbi().getName() : StringUtil.nullTanst(item.getemail()))
                : item.getFriendRelationship().getRemark());
        // Glide loads the avatar URL into the row's image view asynchronously, so the image may
        // appear after the name.
        Glide.with(context).load(item.getAvatar().getFileUrl()).into((ImageView) holder.getView(R.id.head_photo));
    }


}
