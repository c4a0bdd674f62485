/*
 * Binds each talk group row with its avatar, loaded through Glide, and its name.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.bean.TalkGroupBean;

import java.util.List;

public class MyTalkGroupAdapter extends CommonRecyclerAdapter<TalkGroupBean> {


    public MyTalkGroupAdapter(Activity context, List<TalkGroupBean> list) {
        super(context, R.layout.item_my_group, list);

    }

    @Override
    public void convert(RecyclerHolder holder, TalkGroupBean item, int position) {
        ImageView headPhoto = holder.getView(R.id.head_photo);
        // Calls getFileUrl() directly on the avatar, so every group is expected to have an avatar
        // object.
        Glide.with(context).load(item.getAvatar().getFileUrl()).into(headPhoto);
        holder.setText(R.id.name,item.getName());
    }
}
